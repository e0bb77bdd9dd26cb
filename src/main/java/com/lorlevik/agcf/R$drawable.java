/*
 * Maps drawable resource names to integer identifiers. Values are not in declaration order: the
 * alphabetical run from applications_games to x_holo_white is numbered first, and the agc_ and
 * ics_ entries take the six values after it. Some names recur in other resource classes with
 * different values, so the class must be chosen together with the name.
 */
package com.lorlevik.agcf;

public final class R$drawable
{
    /**
     * agc_gray, agc_light_grey and agc_white take 2130837577 to 2130837579, above x_holo_white, so
     * sorting these fields by value does not match sorting them by name.
     */
    public static final int agc_gray = 2130837577;
    public static final int agc_light_grey = 2130837578;
    public static final int agc_white = 2130837579;
    /**
     * applications_games holds the lowest value, 2130837504, and each field from here through
     * x_holo_white, skipping the agc_ and ics_ groups, is one higher than the one before it.
     */
    public static final int applications_games = 2130837504;
    public static final int bg_blue_button_selector = 2130837505;
    public static final int border = 2130837506;
    /**
     * btn_default_* and btn_orange_* are two groups of six consecutive values, 2130837507 to
     * 2130837512 and 2130837513 to 2130837518.
     */
    public static final int btn_default_disabled_focused_holo_light = 2130837507;
    public static final int btn_default_disabled_holo_light = 2130837508;
    public static final int btn_default_focused_holo_light = 2130837509;
    public static final int btn_default_holo_light = 2130837510;
    public static final int btn_default_normal_holo_light = 2130837511;
    public static final int btn_default_pressed_holo_light = 2130837512;
    public static final int btn_orange_disabled_focused_holo_light = 2130837513;
    public static final int btn_orange_disabled_holo_light = 2130837514;
    public static final int btn_orange_focused_holo_light = 2130837515;
    public static final int btn_orange_holo_light = 2130837516;
    public static final int btn_orange_normal_holo_light = 2130837517;
    public static final int btn_orange_pressed_holo_light = 2130837518;
    public static final int cancel_bar = 2130837519;
    public static final int circle = 2130837520;
    public static final int down_arrow = 2130837521;
    public static final int down_arrow_blue = 2130837522;
    public static final int down_right_arrow = 2130837523;
    public static final int gradient = 2130837524;
    public static final int handle_base = 2130837525;
    /**
     * ics_dark_blue, ics_gray and ics_light_blue take the last three values, 2130837580 to
     * 2130837582.
     */
    public static final int ics_dark_blue = 2130837580;
    public static final int ics_gray = 2130837581;
    public static final int ics_light_blue = 2130837582;
    public static final int joystick_neutral = 2130837526;
    public static final int key_popup_button_shape = 2130837527;
    /**
     * keyboard (2130837528) is a drawable here and a different int in R$layout (2130903042), so
     * the two cannot stand in for each other.
     */
    public static final int keyboard = 2130837528;
    public static final int keyboard_pressed = 2130837529;
    public static final int left_arrow_blue = 2130837530;
    public static final int left_mouse_normal = 2130837531;
    public static final int left_mouse_pressed = 2130837532;
    public static final int overscroll_edge = 2130837533;
    public static final int overscroll_glow = 2130837534;
    /**
     * play, play_enabled and play_pressed are three drawables; R$id, R$layout and R$string also
     * declare play, each with its own value.
     */
    public static final int play = 2130837535;
    public static final int play_enabled = 2130837536;
    public static final int play_pressed = 2130837537;
    public static final int play_progress = 2130837538;
    /**
     * play_progress_anim here is 2130837539, distinct from R$anim.play_progress_anim at 2130968576
     * even though the names match.
     */
    public static final int play_progress_anim = 2130837539;
    public static final int profile_action = 2130837540;
    /**
     * profile_add, profile_delete and profile_edit each come as a plain name plus _enabled and
     * _pressed forms, with three consecutive values per group.
     */
    public static final int profile_add = 2130837541;
    public static final int profile_add_enabled = 2130837542;
    public static final int profile_add_pressed = 2130837543;
    public static final int profile_delete = 2130837544;
    public static final int profile_delete_enabled = 2130837545;
    public static final int profile_delete_pressed = 2130837546;
    public static final int profile_edit = 2130837547;
    public static final int profile_edit_enabled = 2130837548;
    public static final int profile_edit_pressed = 2130837549;
    public static final int profile_selection = 2130837550;
    public static final int right_arrow_blue = 2130837551;
    public static final int right_mouse_normal = 2130837552;
    public static final int right_mouse_pressed = 2130837553;
    public static final int ring = 2130837554;
    public static final int round_button = 2130837555;
    public static final int round_button_normal = 2130837556;
    public static final int round_button_pressed = 2130837557;
    public static final int round_rectangle = 2130837558;
    public static final int scroll_sprite = 2130837559;
    public static final int server_download = 2130837560;
    public static final int server_download_normal = 2130837561;
    public static final int server_download_pressed = 2130837562;
    public static final int slide_gesture = 2130837563;
    public static final int solid_circle = 2130837564;
    public static final int sprite_200x200 = 2130837565;
    public static final int touch_location = 2130837566;
    public static final int up = 2130837567;
    public static final int up_arrow = 2130837568;
    public static final int up_arrow_blue = 2130837569;
    public static final int vertical_line = 2130837570;
    public static final int wheel_bg = 2130837571;
    public static final int wheel_bg_holo = 2130837572;
    public static final int wheel_val = 2130837573;
    public static final int wheel_val_holo = 2130837574;
    public static final int white_circle = 2130837575;
    public static final int x_holo_white = 2130837576;
}
