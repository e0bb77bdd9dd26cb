package com.lorlevik.agcf.components.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.lorlevik.agcf.customviews.dialog.CountdownView;

final class WifiStateReceiver extends BroadcastReceiver
{
  private Main activity;
  private CountdownView connectingView;

  WifiStateReceiver(Main paramMain, CountdownView paramCountdownView)
  {
    this.activity = paramMain;
    this.connectingView = paramCountdownView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Set on any Wi-Fi state broadcast after the app asked for Wi-Fi, so a later exit turns Wi-Fi
    // off.
    Main.wifiEnabledByApp = true;
    NetworkInfo localNetworkInfo = (NetworkInfo)paramIntent.getParcelableExtra("networkInfo");
    if (localNetworkInfo.isConnected())
    {
      // Starts the connector if onCreate skipped it or it is no longer running.
      if (!this.activity.wifiConnector.isAlive())
        this.activity.wifiConnector.start();
      // Unregisters on the first connection so later broadcasts are ignored.
      this.activity.unregisterReceiver(this);
      this.activity.getWifiDialog().dismiss();
    }
    else if ((localNetworkInfo.isConnectedOrConnecting()) && (!localNetworkInfo.isConnected()))
    {
      // Only the title changes while connecting. A disconnected broadcast changes nothing.
      this.connectingView.setTitle("Connecting to an access point...");
    }
  }
}
