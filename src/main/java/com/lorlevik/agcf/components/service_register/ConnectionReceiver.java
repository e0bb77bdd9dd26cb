/*
 * Keeps the last announced server port and the Wi-Fi connection state in static fields, so they
 * persist across receiver instances. It starts ServiceRegisterService with that port whenever both
 * are known, and it stops the service when Wi-Fi drops.
 */
package com.lorlevik.agcf.components.service_register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class ConnectionReceiver extends BroadcastReceiver {
	private static boolean wifiConnected;
	private static int port;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lorlevik.agcf.SERVER_STARTED".equals(intent.getAction())) {
			port = intent.getIntExtra("PORT", -1);
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (info != null && info.isConnected()) {
				wifiConnected = true;
			} else {
				wifiConnected = false;
				context.stopService(new Intent(context, ServiceRegisterService.class));
			}
		}
		// This check runs after every broadcast, so either event can complete the pair. Repeat
		// starts are harmless because the service ignores them while its started flag is set.
		if (port > 0 && wifiConnected) {
			context.startService(new Intent(context, ServiceRegisterService.class).putExtra("PORT", port));
		}
	}
}
