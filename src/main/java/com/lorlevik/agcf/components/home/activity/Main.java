/*
 * Home screen: it starts the Connection service, may show a rating prompt, runs a wifi connector
 * that discovers the server, and lists profiles in a wheel for play, add, edit and delete. If wifi
 * is off on resume, a countdown dialog switches it on and a broadcast receiver waits for the
 * connection. The small helper classes in this package read and write its package-private fields
 * directly (adapter, profileWheel, profileManager, preferences, wifiConnector, serverStatus,
 * exitPending). The wheel adapter and the profiles field refer to the same sorted list, so wheel
 * positions index straight into profiles.
 */
package com.lorlevik.agcf.components.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.game.GameType;
import com.lorlevik.agcf.components.game.WifiConnector;
import com.lorlevik.agcf.components.home.rating.RatingPrompt;
import com.lorlevik.agcf.components.play.activity.Play;
import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.profiles.activity.NewProfile;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.service_register.ServiceRegisterService;
import com.lorlevik.agcf.customviews.dialog.CountdownView;
import com.lorlevik.agcf.customviews.callback.CountdownListener;
import com.lorlevik.agcf.customviews.play.PlayButton;
import com.lorlevik.agcf.services.MdnsFactory;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.locator.KeycodeMigrator;
import com.lorlevik.agcf.services.preferences.FirstRunPrefs;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class Main extends BaseActivity
        implements CountdownListener
{
  /**
   * Static, so it lasts for the whole process rather than one activity instance; WifiStateReceiver
   * sets it after the app's own enable request, and onBackPressed switches wifi off again only
   * when it is set.
   */
  static boolean wifiEnabledByApp = false;
  /**
   * Holds the same list object as profiles and re-sorts it in place on add or remove, so profiles
   * always matches the wheel order.
   */
  ProfileWheelAdapter adapter;
  WifiConnector wifiConnector;
  private PlayButton playButton;
  WheelView profileWheel;
  private List<ProfileIdentityTO> profiles;
  FirstRunPrefs preferences;
  ProfileManager profileManager;
  private CountdownView connectingView;
  private AlertDialog wifiDialog;
  private AlertDialog profileLimitDialog;
  /**
   * Set by the first back press and cleared 3000 ms later by DelayedExitReset.
   */
  boolean exitPending;
  /**
   * Filled by MainWifiConnector.onServerUrl; while it is null, the setup dialog hides the link
   * text.
   */
  String serverStatus;

  /**
   * Builds the dialog once and reuses it on later resumes; connectingView is assigned only here,
   * so callers must call this before using connectingView, as onResume does.
   */
  final AlertDialog getWifiDialog()
  {
    if (wifiDialog == null)
    {
      connectingView = new CountdownView(this, 3500L);
      connectingView.setListener(this);
      connectingView.setTitle(getString(R.string.turnOnWiFi));
      connectingView.setSubtitle(getString(R.string.cancel));
      AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).create();
      dialog.setView(connectingView);
      dialog.setOnShowListener(new DialogShowListener(this, dialog));
      wifiDialog = dialog;
    }
    return this.wifiDialog;
  }

  private WifiManager getWifiManager()
  {
    return (WifiManager)getSystemService(Context.WIFI_SERVICE);
  }

  // Without the unlimited upgrade only two profiles are allowed.
  private int getMaxProfiles()
  {
    return hasUnlimited() ? 9999999 : 2;
  }

  /**
   * The receiver is registered before wifi is switched on so the first network-state broadcast is
   * caught; it unregisters itself once the device is connected.
   */
  @Override
  public final boolean onCountdownFinish(CountdownView panel)
  {
    registerReceiver(new WifiStateReceiver(this, panel), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    getWifiManager().setWifiEnabled(true);
    return true;
  }

  /**
   * Stops the countdown and closes the dialog without switching wifi on.
   */
  @Override
  public final void onCountdownReset(CountdownView panel)
  {
    panel.cancel();
    getWifiDialog().dismiss();
  }

  /**
   * The play button is enabled only while BaseActivity reports a connection, and shows the
   * discovering text otherwise.
   */
  @Override
  protected final void onConnected()
  {
    playButton.enable();
  }

  @Override
  protected final void onDisconnected()
  {
    playButton.disable(R.string.discovering);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the one onProfileAdd uses when it launches NewProfile.
    if (requestCode != 1)
      return;
    // A cancelled NewProfile leaves the wheel unchanged.
    if (resultCode == RESULT_OK)
    {
      ProfileIdentityTO profile = (ProfileIdentityTO)data.getSerializableExtra("NEW_PROFILE");
      this.adapter.addProfile(profile);
      // indexOf runs after addProfile has re-sorted the shared list, so it finds the sorted
      // position; for example, adding B to [A, C] gives [A, B, C] and selects index 1. A result of
      // -1 leaves the selection as it was.
      int index = this.profiles.indexOf(profile);
      this.profileWheel.invalidateWheel(false);
      if (index != -1)
        this.profileWheel.setCurrentItem(index);
    }
  }

  // A second press within three seconds exits and stops the background services.
  @Override
  public void onBackPressed()
  {
    if (exitPending)
    {
      // Wifi is turned off only if this app switched it on.
      if (wifiEnabledByApp)
        getWifiManager().setWifiEnabled(false);
      stopService(new Intent(this, Connection.class));
      stopService(new Intent(this, ServiceRegisterService.class));
      finish();
    }
    else
    {
      Toast.makeText(this, R.string.back_to_exit, Toast.LENGTH_SHORT).show();
      this.exitPending = true;
      // The Handler is created on the UI thread, so the reset runs there after 3000 ms.
      new Handler().postDelayed(new DelayedExitReset(this), 3000L);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            startService(new Intent(this, Connection.class));
            // Window features must be requested before setContentView adds any content.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.home);

            preferences = new FirstRunPrefs(this);
            RatingPrompt.maybeShowRatingDialog(this);

            KeycodeMigrator.migrate(new ProfileManager(getApplicationContext()));
            wifiConnector = new MainWifiConnector(this, getResources(), getWifiManager());
            if (MdnsFactory.isAvailable(this))
            {
                wifiConnector.start();
            }
            // SETUP_COMPLETE is stored only when the user presses OK in the server dialog, so the
            // dialog opens on every launch until then; the null view argument is never read.
            if (!preferences.getFlag("SETUP_COMPLETE"))
            {
                onGetServerClick(null);
            }

            int noOfProfilesCount = new ProfileManager(getApplicationContext()).getProfilesCount();
            boolean hasProfiles = noOfProfilesCount > 0;
            // Sample profiles are created before the list is read, so on first use the wheel shows
            // them.
            if (!hasProfiles)
            {
                List<GameType> gameTypes = new ArrayList<GameType>(2);
                gameTypes.add(GameType.RACING_GAME);
                gameTypes.add(GameType.FPS_GAME);
                PointerTracker.createSampleProfiles(gameTypes,this);
            }

            playButton = (PlayButton)findViewById(R.id.playButton);

            profileWheel = (WheelView)findViewById(R.id.profileWheel);
            profileWheel.setWheelBackground(R.drawable.wheel_bg);
            profileWheel.setWheelForeground(R.drawable.wheel_val);
            profileWheel.setDrawShadows(false);

            profileManager = new ProfileManager(this);
            profiles = profileManager.getAllProfiles();

            adapter = new ProfileWheelAdapter(this, profiles, getMaxProfiles());
            profileWheel.setViewAdapter(adapter);
            // Starts on the middle entry: 5 profiles select index 2, 2 profiles select index 1.
            profileWheel.setCurrentItem(this.profiles.size() / 2);
        }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Stops the connector whether onCreate or WifiStateReceiver started it.
    this.wifiConnector.stop();
  }

  public void onGetServerClick(View view)
  {
    // Without MdnsFactory availability only a toast is shown; otherwise the dialog shows the
    // discovered server URL, if there is one.
    if (!MdnsFactory.isAvailable(this))
    {
      Toast.makeText(this, R.string.connect_to_wifi, Toast.LENGTH_SHORT).show();
    }
    else
    {
      LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.download_server, null);
      TextView linkView = (TextView)layout.findViewById(R.id.serverInternalLink);
      if (this.serverStatus != null)
        linkView.setText(this.serverStatus);
      else
        linkView.setVisibility(View.GONE);
      new AlertDialog.Builder(this).setView(layout).setPositiveButton(android.R.string.ok, new SetupCompleteListener(this)).create().show();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  public void onPlayClick(View view)
  {
    // The wheel position indexes into profiles because the adapter sorts that same list.
    ProfileIdentityTO profile = this.profiles.get(this.profileWheel.getCurrentItem());
    Intent intent = new Intent(this, Play.class).putExtra("PROFILE", profile);
    startActivity(intent);
  }

  public void onProfileAdd(View view)
        {
            // The limit is checked against the stored profile count, not against the wheel; the
            // limit dialog is built on first use and reused after that.
            if (profileManager.getProfilesCount() >= getMaxProfiles())
            {
                if (profileLimitDialog == null)
                {
                    profileLimitDialog = new AlertDialog.Builder(this).setTitle(R.string.profileLimitTitle).setMessage(R.string.profileLimitText).setNegativeButton(R.string.noThanks, null).setPositiveButton(R.string.buyProVersion, new ProfileLimitListener(this)).create();
                }
                profileLimitDialog.show();
            } else
            {
                startActivityForResult(new Intent(this, NewProfile.class), 1);
            }

        }

  public void onProfileDelete(View view)
        {
            // Refuses to delete the last profile, so the wheel never becomes empty through this
            // path; the actual deletion waits for ProfileDeleteListener after confirmation.
            if (profiles.size() == 1)
            {
                Toast.makeText(this, R.string.lastProfile, Toast.LENGTH_LONG).show();
            } else
            {
                ProfileIdentityTO profile = profiles.get(profileWheel.getCurrentItem());
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(getString(R.string.confirmProfileDelete,
                    profile.getProfileName())).setNegativeButton(R.string.profileKeep, null);
                builder.setPositiveButton(R.string.profileDelete, new ProfileDeleteListener(this, profile)).show();
            }
        }

  public void onProfileEdit(View view)
  {
    // Started without a request code, so onActivityResult plays no part in edits.
    Intent intent = new Intent(this, NewProfile.class);
    intent.putExtra("updateMode", true);
    intent.putExtra("ProfileID", this.profiles.get(this.profileWheel.getCurrentItem()).getProfileID());
    startActivity(intent);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Checked on every resume; the countdown starts at zero each time the dialog is shown.
    if (!getWifiManager().isWifiEnabled())
    {
      getWifiDialog().show();
      this.connectingView.start(0L);
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }
}
