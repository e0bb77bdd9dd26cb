/*
 * Stand-in for the purchase details that the billing helper hands to its listener. The store is
 * not rebuilt here; see c_2.
 */
package com.b.a.a.a;

public class h {
}
