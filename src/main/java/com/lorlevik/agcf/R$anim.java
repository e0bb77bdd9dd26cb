/*
 * Identifies two animation resources by integer, looked up by field name.
 */
package com.lorlevik.agcf;

public final class R$anim
{
    public static final int play_progress_anim = 2130968576;
    public static final int slide_right = 2130968577;
}
