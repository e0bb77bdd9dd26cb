/*
 * Stores the key chosen in the mapping dialog in the profile slot of the pending button and shows
 * that key's label there. The pressed view's tag names a key code, and the pending button's tag
 * names the slot.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lorlevik.agcf.components.profiles.business.Buttons;
import com.lorlevik.agcf.customviews.buttonview.ButtonView;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.network.KeyCode;

final class KeyMapTouchListener implements View.OnTouchListener {
    private NewProfile activity;

    KeyMapTouchListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The event is never read, so NewProfile.onKeyPress can pass null.
        final String tag = ((Button) v).getTag().toString();
        final MessagePacket packet = KeyCode.fromName(tag).getPacket();
        if (packet == null) {
            // An unknown key name ends here with an exception, before the profile or any label
            // changes.
            throw new IllegalArgumentException(tag + " not found in KeyCodes");
        }

        try {
            // The setter is found by name: a pending tag of "B3" calls setB3 with the key's hex
            // string, and a joystick tag of D1 to D4 reaches setD1 to setD4.
            this.activity.profile.getClass()
                    .getMethod("set" + this.activity.pendingButton.getTag(), String.class)
                    .invoke(this.activity.profile, packet.getHexValue());
        } catch (Exception e) {

        }

        // Sets values ff the keypress
        final String displayKey = this.activity.keyMapper.translateKeyCode(tag);
        if (this.activity.pendingButton instanceof ButtonView) {
            ((ButtonView) this.activity.pendingButton).setLabel(displayKey);
            ((ButtonView) this.activity.pendingButton).invalidate();
        } else if (this.activity.pendingButton instanceof JoystickView) {
            final JoystickView stick = (JoystickView) this.activity.pendingButton;
            // D1 to D4 are up, right, down and left, the same order NewProfile uses when it loads
            // labels.
            if (stick.getTag().equals(Buttons.D1.toString())) {
                stick.setUpLabel(displayKey);
            } else if (stick.getTag().equals(Buttons.D2.toString())) {
                stick.setRightLabel(displayKey);
            } else if (stick.getTag().equals(Buttons.D3.toString())) {
                stick.setDownLabel(displayKey);
            } else if (stick.getTag().equals(Buttons.D4.toString())) {
                stick.setLeftLabel(displayKey);
            }
        }
        return true;
    }
}
