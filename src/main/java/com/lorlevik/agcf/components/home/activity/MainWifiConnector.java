/*
 * Ties the generic wifi connector to the home activity: each server URL the connector reports is
 * stored in Main.serverStatus, which onGetServerClick later displays in the setup dialog.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.res.Resources;
import android.net.wifi.WifiManager;

import com.lorlevik.agcf.components.game.WifiConnector;

final class MainWifiConnector extends WifiConnector
{
  private Main mainActivity;

  MainWifiConnector(Main mainActivity, Resources resources, WifiManager wifiManager)
  {
    super(resources, wifiManager);
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onServerUrl(String url)
  {
    this.mainActivity.serverStatus = url;
  }
}
