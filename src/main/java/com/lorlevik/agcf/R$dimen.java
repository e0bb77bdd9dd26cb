/*
 * Identifies three dimension resources; each int names a size rather than holding one.
 */
package com.lorlevik.agcf;

public final class R$dimen
{
    public static final int keyboardText = 2131230720;
    public static final int keyboardTextTopRow = 2131230721;
    public static final int profileActionButton = 2131230722;
}
