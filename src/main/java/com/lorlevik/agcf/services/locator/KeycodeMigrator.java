/*
 * Rewrites stored profile button values that hold a retired key code. For each profile and each
 * Buttons value, it reads the button's hex string through a reflected getter. If KeyCode does not
 * know the code but DeprecatedKeycode lists it, the hex value of the same-named KeyCode is written
 * back through the matching setter, scrolling is enabled and the profile is saved.
 */
package com.lorlevik.agcf.services.locator;

import android.util.Log;

import com.lorlevik.agcf.components.profiles.business.Buttons;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.services.network.KeyCode;

import java.lang.reflect.Method;
import java.util.List;

public class KeycodeMigrator {

    public static void migrate(ProfileManager profileManager) {
        try {
            List<ProfileIdentityTO> profiles = profileManager.getAllProfiles();
            for (ProfileIdentityTO profile : profiles) {
                ProfileTO profileTO = profileManager.getButtonValues(profile.getProfileID());

                for (Buttons button : Buttons.values()) {
                    // Needs ProfileTO to have getX and setX(String) for every Buttons constant
                    // name X.
                    Method getter = ProfileTO.class.getMethod("get" + button.name());
                    // The stored value is parsed as hexadecimal. For example, "C7" becomes 199,
                    // which DeprecatedKeycode maps to Home.
                    Integer code = Integer.valueOf((String)getter.invoke(profileTO), 16);
                    if (KeyCode.fromCode(code) == null) {
                        Log.d(KeycodeMigrator.class.getSimpleName(), "Found deprecated keycode");
                        DeprecatedKeycode deprecatedKeyCode = DeprecatedKeycode.fromCode(code);
                        if (deprecatedKeyCode != null) {
                            KeyCode newKeyCode = KeyCode.fromName(deprecatedKeyCode.name());
                            Log.d(KeycodeMigrator.class.getSimpleName(), "Migrating " + newKeyCode.name());
                            Method setter = profileTO.getClass().getMethod("set" + button.name(), String.class);
                            setter.invoke(profileTO, newKeyCode.getPacket().getHexValue());
                            profileTO.setScrollEnabled(true);
                            // Saves after each migrated button, so a profile with several migrated
                            // buttons is saved several times.
                            profileManager.setButtonValues(profileTO);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing method or an unparsable value, stops the whole
            // migration and is only logged. Profiles already saved stay migrated.
            Log.d(KeycodeMigrator.class.getSimpleName(), "Error migrating keycode : " + e.getMessage());
        }
    }

}
