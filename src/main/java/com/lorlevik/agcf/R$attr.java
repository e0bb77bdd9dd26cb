/*
 * Declares twelve custom attribute identifiers whose values run without gaps from upBitmap at
 * 2130771968 to touchImageId at 2130771979. The arrays in R$styleable list these same values, so
 * the two classes must change together.
 */
package com.lorlevik.agcf;

public final class R$attr
{
    public static final int cancelText = 2130771976;
    public static final int downBitmap = 2130771969;
    public static final int frameCount = 2130771971;
    public static final int inverse = 2130771972;
    public static final int onCancelClick = 2130771977;
    public static final int onCountDownComplete = 2130771978;
    public static final int sprite = 2130771970;
    public static final int text = 2130771973;
    public static final int textSize = 2130771975;
    public static final int timeout = 2130771974;
    public static final int touchImageId = 2130771979;
    public static final int upBitmap = 2130771968;
}
