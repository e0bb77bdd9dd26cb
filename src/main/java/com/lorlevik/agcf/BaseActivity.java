/*
 * Base for the app's activities: it restyles every TextView of a layout passed to setContentView
 * with a bundled font, tells subclasses the server connection state through the onConnected and
 * onDisconnected hooks while the activity is resumed, and routes the unlimited-profiles purchase
 * and its result through billingHelper. onCreate must run before setContentView, because onCreate
 * loads the typefaces and creates billingHelper. The typefaces are static, so every instance
 * shares the ones loaded last.
 */
package com.lorlevik.agcf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.a.c_2;
import com.b.a.a.a.e;
import com.b.a.a.a.h;
import com.lorlevik.agcf.components.service_register.ConnectionReceiver;
import com.lorlevik.agcf.services.connection.Connection;

public class BaseActivity extends Activity implements e {

    private static Typeface obliqueUltraBoldFont;
    private static Typeface ultraBoldFont;
    public static Typeface boldFont;
    private c_2 billingHelper;

    private BroadcastReceiver stateReceiver = new ConnectionStateReceiver(this);
    private BroadcastReceiver wifiReceiver = new ConnectionReceiver();

    /**
     * Hook for subclasses. It is called once in onResume with the current state, and again by
     * ConnectionStateReceiver on each server broadcast while the activity is resumed.
     */
    protected void onConnected() { }

    protected void onDisconnected() { }

    /**
     * Walks the view tree depth-first and sets regular on each TextView leaf, which includes
     * buttons because Button extends TextView.
     */
    private void applyTypeface(View view, Typeface regular, Typeface oblique) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView || child instanceof ViewGroup) {
                    applyTypeface(child, regular, oblique);
                }
            }
        } else if (view instanceof TextView) {
            TextView txtView = (TextView) view;
            txtView.setTypeface(regular);
        }
    }

    @Override
    public final void a() {
        Toast.makeText(this, R.string.purchase_unlimited_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFeatureUnlocked(String productId, h details) {
        Toast.makeText(this, R.string.purchase_updated, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void b() {
        billingHelper.e();
    }

    /**
     * Starts the flow for the unlimited product only when billingHelper.d() returns true.
     * Otherwise it shows a toast saying billing is unavailable.
     */
    public final void purchaseUnlimited() {
        if (billingHelper.d()) {
            billingHelper.a(this, "unlimited_profiles_and_keyboard");
            return;
        }
        Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the same product id as purchaseUnlimited, so the two strings must stay in step.
     */
    public final boolean hasUnlimited() {
        return billingHelper.b("unlimited_profiles_and_keyboard");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper sees every result first. Only results it returns false for reach the
        // default handling.
        if (!billingHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is passed both as the context and as the e callback, so billingHelper's
        // callbacks arrive at the overrides above.
        billingHelper = new c_2(this, "YOUR_BASE64_LICENSE_KEY", this);

        // boldFont is public and static, so other classes can read it once any BaseActivity has
        // been created. The UltraBold pair feeds setContentView.
        boldFont = Typeface.createFromAsset(getAssets(), "Walkway_Bold.ttf");
        Typeface.createFromAsset(getAssets(), "Walkway_SemiBold.ttf");
        Typeface.createFromAsset(getAssets(), "Walkway_Oblique_SemiBold.ttf");
        obliqueUltraBoldFont = Typeface.createFromAsset(getAssets(), "Walkway_Oblique_UltraBold.ttf");
        ultraBoldFont = Typeface.createFromAsset(getAssets(), "Walkway_UltraBold.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // billingHelper is only assigned in onCreate, so this check covers the case where it was
        // never set.
        if (billingHelper != null) {
            billingHelper.c();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes both registrations made in onResume, keeping them paired across pause and resume.
        // The platform unregisterReceiver throws if the receiver is not registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        unregisterReceiver(wifiReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        
        // Reports the current state right away, because any broadcasts sent while the activity was
        // paused were not received.
        if (Connection.isConnected()) {
            onConnected();
        } else {
            onDisconnected();
        }
        // One receiver listens for both actions. It ignores which one arrived, and a single
        // unregisterReceiver call in onPause removes both filters.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("SERVER_CONNECTED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("SERVER_DISCONNECTED"));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates without a parent so the root can go straight to super.setContentView, then
        // gives every TextView the UltraBold face. Only this int overload restyles; the other
        // setContentView overloads do not.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(layoutResID, null);
        super.setContentView(view);
        applyTypeface(view, ultraBoldFont, obliqueUltraBoldFont);
    }
}
