/*
 * Identifies nine style resources, numbered without gaps from AppBaseTheme at 2131361792 to
 * orange_holo_button at 2131361800. Names that differ only by a Button or ImageButton prefix, such
 * as Buttonorange_holo_button and orange_holo_button, are separate styles with separate values.
 */
package com.lorlevik.agcf;

public final class R$style
{
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int Buttonblue_button_holo_style = 2131361794;
    public static final int Buttonorange_holo_button = 2131361795;
    public static final int ImageButtonblue_button_holo_style = 2131361796;
    public static final int ImageButtonorange_holo_button = 2131361797;
    public static final int blue_button_holo_style = 2131361798;
    public static final int dialog_animation = 2131361799;
    public static final int orange_holo_button = 2131361800;
}
