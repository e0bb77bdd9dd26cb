/*
 * Registered by Main when the wifi countdown ends and wifi is switched on. It follows
 * network-state broadcasts until the device connects, then starts server discovery if it is not
 * already running, unregisters itself and closes the wifi dialog.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lorlevik.agcf.customviews.dialog.CountdownView;

final class WifiStateReceiver extends BroadcastReceiver
{
  private Main activity;
  private CountdownView connectingView;

  WifiStateReceiver(Main activity, CountdownView connectingView)
  {
    this.activity = activity;
    this.connectingView = connectingView;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Marks that the app switched wifi on, so a back-press exit turns it off again.
    Main.wifiEnabledByApp = true;
    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
    if (networkInfo.isConnected())
    {
      if (!this.activity.wifiConnector.isAlive())
        this.activity.wifiConnector.start();
      this.activity.unregisterReceiver(this);
      this.activity.getWifiDialog().dismiss();
    }
    else if (networkInfo.isConnectedOrConnecting() && !networkInfo.isConnected())
    {
      this.connectingView.setTitle("Connecting to an access point...");
    }
  }
}
