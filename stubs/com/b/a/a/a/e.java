/*
 * Stand-in for the listener of the in-app billing helper. The store's billing service is not
 * rebuilt here; see c_2.
 */
package com.b.a.a.a;

public interface e {

    /** The purchase failed or could not start. */
    void a();

    /** Billing is set up and ready. */
    void b();

    /** The store reports the product as bought. */
    void onFeatureUnlocked(String productId, h details);
}
