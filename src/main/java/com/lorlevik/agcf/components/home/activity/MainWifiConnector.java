package com.lorlevik.agcf.components.home.activity;

import android.content.res.Resources;
import android.net.wifi.WifiManager;

import com.lorlevik.agcf.components.game.WifiConnector;

final class MainWifiConnector extends WifiConnector
{
  private Main mainActivity;

  MainWifiConnector(Main paramMain, Resources paramResources, WifiManager paramWifiManager)
  {
    super(paramResources, paramWifiManager);
    this.mainActivity = paramMain;
  }

  @Override
  public final void onServerUrl(String paramString)
  {
    // Only the latest message is kept. onGetServerClick shows it the next time its dialog opens.
    this.mainActivity.serverStatus = paramString;
  }
}
