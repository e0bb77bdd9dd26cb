package com.lorlevik.agcf.components.profiles.activity;

import com.lorlevik.agcf.components.profiles.business.Buttons;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.customviews.joystickview.listener.JoystickListener;

/**
 * Turns a joystick push into a direction tag and opens the key chooser for it.
 */
final class JoystickDirectionListener implements JoystickListener {
    private NewProfile activity;
    private String[] directions;

    JoystickDirectionListener(NewProfile activity) {
        this.activity = activity;
        this.directions = new String[] { Buttons.D1.toString(), Buttons.D2.toString(), Buttons.D3.toString(),
                Buttons.D4.toString() };
    }

    @Override
    public final void onMove(JoystickView joystick, float angle, float percentage) {
        if (angle < 0 || angle > 360) {
            return;
        }

        // Only pushes of 50 percent or more count.
        if (!(percentage < 50)) {
            // Angles below 22.5 become 360 to 382.5 so that they land in the top sector. For
            // example, 10 becomes 370, giving sector 7 and i 0, which is D1.
            if (angle < 22.5) {
                angle += 360;
            }

            // Odd sectors of 45 degrees are the four main directions, even ones the diagonals.
            int sector = (int) ((angle - 22.5) / 45);
            // At 90, sector is 1 and i is 1, giving D2. At 45, sector 0 is even, so it is a
            // diagonal and gives INVALID.
            int i = (sector / 2 + 1);
            if (i > 3) {
                i = 0;
            }

            String result;
            if (sector % 2 != 0) {
                result = this.directions[i];
            } else {
                result = "INVALID";
            }

            // The tag is written even when it is INVALID, but the chooser opens only for a main
            // direction.
            joystick.setTag(result);

            if (!((String) joystick.getTag()).equals("INVALID")) {
                this.activity.mapDialog.show();
                this.activity.pendingButton = joystick;
            }

        }
    }

    @Override
    public final void onPressed() {
        // Not used
    }

    @Override
    public final void onReleased() {
        // Not used
    }
}
