/*
 * Holds the single menu resource identifier as an int.
 */
package com.lorlevik.agcf;

public final class R$menu
{
    public static final int inlinemenu = 2131427328;
}
