/*
 * Groups R$attr identifiers into one int array per custom view name, and gives each attribute's
 * position in its array as an index constant. For example, ButtonView_downBitmap = 1 selects
 * ButtonView[1] = 2130771969, which is R$attr.downBitmap.
 */
package com.lorlevik.agcf;

public final class R$styleable
{
    public static final int ButtonView_downBitmap = 1;
    public static final int ButtonView_upBitmap = 0;
    public static final int JoystickView_frameCount = 1;
    public static final int JoystickView_sprite = 0;
    public static final int ScrollView_inverse = 0;
    public static final int TaskNotify_cancelText = 3;
    public static final int TaskNotify_onCancelClick = 4;
    public static final int TaskNotify_onCountDownComplete = 5;
    public static final int TaskNotify_text = 0;
    public static final int TaskNotify_textSize = 2;
    public static final int TaskNotify_timeout = 1;
    public static final int TouchPadView_touchImageId = 0;
    public static final int[] ButtonView = {
            2130771968, 2130771969
        };
    public static final int[] JoystickView = {
        2130771970, 2130771971
    };
    public static final int[] ScrollView;
    public static final int[] TaskNotify;
    public static final int[] TouchPadView = {
        2130771979
    };

    /**
     * ScrollView and TaskNotify are filled here at class initialization. TaskNotify's elements
     * must stay in the order text, timeout, textSize, cancelText, onCancelClick,
     * onCountDownComplete for indices 0 to 5 to hold.
     */
    static
    {
        ScrollView = (new int[] {
            2130771972
        });
        TaskNotify = (new int[] {
            2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978
        });
    }
}
