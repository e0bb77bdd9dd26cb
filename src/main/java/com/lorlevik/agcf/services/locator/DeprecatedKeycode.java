/*
 * Retired key codes that profiles may still hold; each maps by name to a current KeyCode during
 * migration.
 */
package com.lorlevik.agcf.services.locator;

enum DeprecatedKeycode {

    Right_Ctrl(0x9D), Right_Alt(0xB8),
    Home(0xC7), PageUp(0xC9), End(0xCF), PageDown(0xD1),
    Insert(0xD2), Delete(0xD3), NumPad_Enter(0x9C);

    private int code;

    private DeprecatedKeycode(int code) {
        this.code = code;
    }

    /**
     * Linear search that returns null for unlisted codes. A null argument throws when unboxed.
     */
    public static DeprecatedKeycode fromCode(Integer code) {
        for (DeprecatedKeycode key : DeprecatedKeycode.values()) {
            if (key.code == code.intValue()) {
                return key;
            }
        }
        return null;
    }

}
