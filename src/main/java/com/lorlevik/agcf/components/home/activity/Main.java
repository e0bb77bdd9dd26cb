package com.lorlevik.agcf.components.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
   * Set by WifiStateReceiver after the app turned Wi-Fi on, so that exiting turns it back off.
   */
  static boolean wifiEnabledByApp = false;
  ProfileWheelAdapter adapter;
  WifiConnector wifiConnector;
  private PlayButton playButton;
  WheelView profileWheel;
  private List profiles;
  FirstRunPrefs preferences;
  ProfileManager profileManager;
  private CountdownView connectingView;
  private AlertDialog wifiDialog;
  private AlertDialog profileLimitDialog;
  boolean exitPending;
  String serverStatus;

  final AlertDialog getWifiDialog()
  {
    if (wifiDialog == null)
    {
      // The dialog and countdown are built once and reused. onResume calls getWifiDialog() before
      // connectingView.start, because connectingView exists only after that call.
      connectingView = new CountdownView(this, 3500L);
      connectingView.setListener(this);
      connectingView.setTitle(getString(2131296478));
      connectingView.setSubtitle(getString(2131296326));
      AlertDialog localAlertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
      localAlertDialog.setView(connectingView);
      localAlertDialog.setOnShowListener(new DialogShowListener(this, localAlertDialog));
      wifiDialog = localAlertDialog;
    }
    return this.wifiDialog;
  }

  private WifiManager getWifiManager()
  {
    return (WifiManager)getSystemService("wifi");
  }

  // Without the unlimited upgrade only two profiles are allowed.
  private int getMaxProfiles()
  {
    // 9999999 acts as no limit, since the adapter shows min(maxItems, size) items.
    return hasUnlimited() ? 9999999 : 2;
  }

  @Override
  public final boolean onCountdownFinish(CountdownView paramCountdownView)
  {
    // The receiver is registered before Wi-Fi is enabled so no state broadcast is missed. It
    // unregisters itself once connected.
    registerReceiver(new WifiStateReceiver(this, paramCountdownView), new IntentFilter("android.net.wifi.STATE_CHANGE"));
    getWifiManager().setWifiEnabled(true);
    return true;
  }

  @Override
  public final void onCountdownReset(CountdownView paramCountdownView)
  {
    // Resetting cancels the countdown and closes the dialog without enabling Wi-Fi.
    paramCountdownView.cancel();
    getWifiDialog().dismiss();
  }

  @Override
  protected final void onConnected()
  {
    playButton.enable();
  }

  @Override
  protected final void onDisconnected()
  {
    playButton.disable(2131296341);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    switch (paramInt1)
    {
      default:
        return;
      case 1:
    }
    // -1 is RESULT_OK. A cancelled NewProfile leaves the wheel unchanged.
    if (-1 == paramInt2)
    {
      ProfileIdentityTO localProfileIdentityTO = (ProfileIdentityTO)paramIntent.getSerializableExtra("NEW_PROFILE");
      this.adapter.addProfile(localProfileIdentityTO);
      // The adapter shares this list and re-sorts it, so the index is looked up after addProfile.
      // It is -1 if no equal element is found.
      int i = this.profiles.indexOf(localProfileIdentityTO);
      this.profileWheel.b(false);
      if (i != -1)
        this.profileWheel.a(i);
    }
  }

  // A second press within three seconds exits and stops the background services.
  @Override
  public void onBackPressed()
  {
    // exitPending is cleared by DelayedExitReset 3000 ms after the first press.
    if (exitPending)
    {
      if (wifiEnabledByApp)
        getWifiManager().setWifiEnabled(false);
      stopService(new Intent(this, Connection.class));
      stopService(new Intent(this, ServiceRegisterService.class));
      finish();
    }
    else
    {
      Toast.makeText(this, 2131296316, 0).show();
      this.exitPending = true;
      new Handler().postDelayed(new DelayedExitReset(this), 3000L);
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
        {
            super.onCreate(paramBundle);
            // The Connection service started here is stopped only by the double back press.
            startService(new Intent(this, Connection.class));
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);

            setContentView(R.layout.home);

            System.currentTimeMillis();
            preferences = new FirstRunPrefs(this);
            // Every onCreate counts toward the rating prompt's launch total.
            RatingPrompt.maybeShowRatingDialog(this);

            // Migration runs before the profile count and list are read below.
            KeycodeMigrator.migrate(new ProfileManager(getApplicationContext()));
            wifiConnector = new MainWifiConnector(this, this.getResources(), (WifiManager)this.getSystemService("wifi"));
            if (MdnsFactory.isAvailable(this))
            {
                wifiConnector.start();
            }
            // SetupCompleteListener sets this flag. Until then the server dialog opens on every
            // create.
            if (!preferences.getFlag("SETUP_COMPLETE"))
            {
                onGetServerClick(null);
            }

            int noOfProfilesCount = new ProfileManager(getApplicationContext()).getProfilesCount();
            boolean isEmptyProfile = noOfProfilesCount  > 0?true:false;
            // Sample racing and FPS profiles are created only when no profile is stored. This
            // happens before getAllProfiles, so the samples appear on the wheel.
            if (!isEmptyProfile)
            {
                List gameTypes = new ArrayList(2);
                gameTypes.add(GameType.RACING_GAME);
                gameTypes.add(GameType.FPS_GAME);
                PointerTracker.createSampleProfiles(gameTypes,this);
            }

            playButton = (PlayButton)findViewById(R.id.playButton);

            profileWheel = (WheelView)findViewById(R.id.profileWheel);
            profileWheel.b(R.drawable.wheel_bg);
            profileWheel.c(R.drawable.wheel_val);
            profileWheel.a(false);

            profileManager = new ProfileManager(this);
            profiles = profileManager.getAllProfiles();

            // The adapter sorts this list in place, so indices into profiles match the wheel's
            // items.
            adapter = new ProfileWheelAdapter(this, profiles, getMaxProfiles());
            profileWheel.setViewAdapter(adapter);
            // Passes the middle index, for example 2 for five profiles.
            profileWheel.a(this.profiles.size() / 2);
        }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Stops the connector started in onCreate or by WifiStateReceiver.
    this.wifiConnector.stop();
  }

  public void onGetServerClick(View paramView)
  {
    if (!MdnsFactory.isAvailable(this))
    {
      // Without mDNS only a toast is shown, and SETUP_COMPLETE stays unset.
      Toast.makeText(this, 2131296331, 0).show();
    }
    else
    {
      LinearLayout localLinearLayout = (LinearLayout)getLayoutInflater().inflate(2130903040, null);
      TextView localTextView = (TextView)localLinearLayout.findViewById(2131492865);
      // serverStatus comes from MainWifiConnector and stays null until the first status message
      // arrives.
      if (this.serverStatus != null)
        localTextView.setText(this.serverStatus);
      else
        localTextView.setVisibility(8);
      // Only the OK button marks setup complete.
      new AlertDialog.Builder(this).setView(localLinearLayout).setPositiveButton(17039370, new SetupCompleteListener(this)).create().show();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  public void onPlayClick(View paramView)
  {
    ProfileIdentityTO localProfile = (ProfileIdentityTO)this.profiles.get(this.profileWheel.d());
    Intent localIntent = new Intent(this, Play.class).putExtra("PROFILE", localProfile);
    startActivity(localIntent);
  }

  public void onProfileAdd(View paramView)
        {
            // Compares the stored count, not the list size, against the limit.
            if (profileManager.getProfilesCount() >= getMaxProfiles())
            {
                if (profileLimitDialog == null)
                {
                    // The limit dialog is built once and reused. Its positive button starts the
                    // unlimited purchase.
                    profileLimitDialog = (new android.app.AlertDialog.Builder(this)).setTitle(2131296420).setMessage(2131296419).setNegativeButton(2131296404, null).setPositiveButton(2131296324, new ProfileLimitListener(this)).create();
                }
                profileLimitDialog.show();
            } else
            {
                // Request code 1 is the only one onActivityResult handles.
                startActivityForResult(new Intent(this, NewProfile.class), 1);
            }

        }

  public void onProfileDelete(View paramView)
        {
            // At least one profile must remain, so deleting the last one is refused.
            if (profiles.size() == 1)
            {
                Toast.makeText(this, 2131296388, 1).show();
            } else
            {
                ProfileIdentityTO ProfileIdentityTOInvolved = (ProfileIdentityTO)profiles.get(profileWheel.d());
                android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(this)).setMessage(getString(2131296329, new Object[] {
                    ProfileIdentityTOInvolved.getProfileName()
                })).setNegativeButton(2131296418, null);
                ProfileDeleteListener profiledeletelistener = new ProfileDeleteListener(this, ProfileIdentityTOInvolved);
                builder.setPositiveButton(2131296417, profiledeletelistener).show();
            }
        }

  public void onProfileEdit(View paramView)
  {
    Intent localIntent = new Intent(this, NewProfile.class);
    localIntent.putExtra("updateMode", true);
    localIntent.putExtra("ProfileID", ((ProfileIdentityTO)this.profiles.get(this.profileWheel.d())).getProfileID());
    startActivity(localIntent);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Checked on every resume. The countdown starts from 0.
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
