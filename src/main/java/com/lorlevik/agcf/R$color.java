/*
 * Maps five color resource names to distinct integer identifiers; each int names a color rather
 * than holding one.
 */
package com.lorlevik.agcf;

public final class R$color
{
    public static final int holo_green_light = 2131165184;
    public static final int holo_red_light = 2131165185;
    public static final int material_green_600 = 2131165186;
    public static final int teal_deep = 2131165187;
    public static final int teal_light = 2131165188;
}
