/*
 * Stand-in for the in-app billing helper. There is no app store here, so billing is never
 * available, a purchase always fails and nothing is owned. Only a test's own call to setOwned can
 * mark a product as owned; nothing in the app calls it.
 */
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class c_2 {

    private static final Set<String> owned = new HashSet<String>();
    private final e listener;

    public c_2(Context context, String key, e listener) {
        this.listener = listener;
    }

    /** For tests only: marks a product as owned or not. */
    public static void setOwned(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    /** Whether billing can be used: never, without a store. */
    public boolean d() {
        return false;
    }

    /** Starts a purchase: without a store it fails at once. */
    public void a(Activity activity, String productId) {
        listener.a();
    }

    /** Whether the product is owned. */
    public boolean b(String productId) {
        return owned.contains(productId);
    }

    /** Whether the activity result belonged to a purchase: never, without a store. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases the helper. */
    public void c() {
    }

    /** Refreshes the owned products: nothing to fetch without a store. */
    public void e() {
    }
}
