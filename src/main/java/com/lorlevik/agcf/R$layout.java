/*
 * Identifies fourteen layout resources, numbered without gaps from download_server at 2130903040
 * to txtboxview at 2130903053 in declaration order. play here is a layout, separate from the play
 * fields in R$drawable, R$id and R$string, and keyboard is separate from R$drawable.keyboard.
 */
package com.lorlevik.agcf;

public final class R$layout
{
    public static final int download_server = 2130903040;
    public static final int key_popup_button = 2130903041;
    public static final int keyboard = 2130903042;
    public static final int listcode = 2130903043;
    public static final int mainhelp2 = 2130903044;
    public static final int new_profile = 2130903045;
    public static final int play = 2130903046;
    public static final int play_button = 2130903047;
    public static final int profile_extra_options_dialog = 2130903048;
    public static final int profile_picker = 2130903049;
    public static final int rate_now = 2130903050;
    public static final int start = 2130903051;
    public static final int task_notify = 2130903052;
    public static final int txtboxview = 2130903053;
}
