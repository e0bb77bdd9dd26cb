/*
 * Identifies one raw resource by integer; its contents are not held here.
 */
package com.lorlevik.agcf;

public final class R$raw
{
    public static final int agc_server = 2131034112;
}
