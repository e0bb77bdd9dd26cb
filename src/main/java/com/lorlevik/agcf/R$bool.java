/*
 * Identifies two boolean resources by integer; each int names a flag, not its value.
 */
package com.lorlevik.agcf;

public final class R$bool
{
    public static final int ga_autoActivityTracking = 2131099648;
    public static final int ga_reportUncaughtExceptions = 2131099649;
}
