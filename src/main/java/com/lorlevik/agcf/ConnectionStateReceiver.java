/*
 * Relays the server connection broadcasts to BaseActivity. Whichever action arrives, onReceive
 * rereads Connection.isConnected() and calls the matching hook on the activity that created the
 * receiver.
 */
package com.lorlevik.agcf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlevik.agcf.services.connection.Connection;

final class ConnectionStateReceiver extends BroadcastReceiver {

    private BaseActivity activity;

    ConnectionStateReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Connection.isConnected()) {
            activity.onConnected();
        } else {
            activity.onDisconnected();
        }
    }
}
