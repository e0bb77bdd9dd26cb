/*
 * Holds the settings dialog's two values between showings. They start at 0 and false, and the
 * constructor ignores the dialog it receives.
 */
package com.lorlevik.agcf.ui.options;

public final class OptionsState {

    int seekValue;
    boolean enabled;

    public OptionsState(SettingsDialog dialog) { }

    public final void setSeekValue(int value) {
        seekValue = value;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getSeekValue() {
        return seekValue;
    }
}
