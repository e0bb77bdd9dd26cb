/*
 * Drives the home screen activity Main under Robolectric and checks the profile wheel, adding,
 * editing and deleting profiles, the unpaid profile limit, the first-run server download dialog,
 * the Wi-Fi countdown, exiting with back, the rating prompt and key-code migration. Each test
 * first arranges state (setup flag, Wi-Fi shadows, preferences, stored profiles, static flags) and
 * only then calls start, so Main sees that state while it starts up. tearDown ends the activity's
 * lifecycle and resets the static state a test may have changed.
 */
package com.lorlevik.agcf.components.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b.a.a.a.c_2;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.game.GameType;
import com.lorlevik.agcf.components.play.activity.Play;
import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.profiles.activity.NewProfile;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.components.service_register.ServiceRegisterService;
import com.lorlevik.agcf.customviews.dialog.CountdownView;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.preferences.FirstRunPrefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Purchase key granted in ownedUnlimitedAllowsAThirdProfile and revoked again in tearDown.
     */
    private static final String UNLIMITED = "unlimited_profiles_and_keyboard";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests switch Wi-Fi off through this manager before start and read its enabled state
     * afterwards.
     */
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * Null until start runs; tearDown checks it, so a test that never starts Main skips the
     * lifecycle teardown.
     */
    private ActivityController<Main> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through pause, stop and destroy so it is not left resumed when
            // the test ends.
            controller.pause().stop().destroy();
        }
        c_2.setOwned(UNLIMITED, false);
        // This field is static, so without the reset a value set in one test would still be set in
        // the next.
        Main.wifiEnabledByApp = false;
    }

    /**
     * setup runs create, start, post-create, resume and visible. The extra idle then runs what
     * those callbacks posted to the main looper, such as the dialogs that the tests read right
     * after start.
     */
    private Main start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(Main.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the same first-run flag that the server dialog's OK button stores; it must run before
     * start to take effect during startup.
     */
    private void setupDone() {
        new FirstRunPrefs(app).setFlag("SETUP_COMPLETE", true);
    }

    /** Wi-Fi connected, with loopback as its address. */
    private void wifiConnected() throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /**
     * Reads the label at the wheel's current index through the adapter, so the index refers to the
     * adapter's sorted order.
     */
    private static String current(Main main) {
        return main.adapter.getItemText(main.profileWheel.getCurrentItem()).toString();
    }

    private static String[] wheelItems(Main main) {
        String[] items = new String[main.adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = main.adapter.getItemText(i).toString();
        }
        return items;
    }

    /**
     * Stores the profile first so that its id is real, then wraps that id and the name in the
     * NEW_PROFILE extra that the result handler reads.
     */
    private Intent newProfileResult(String name) {
        ProfileManager manager = new ProfileManager(app);
        ProfileIdentityTO identity = new ProfileIdentityTO(manager.createProfile(name), name);
        return new Intent().putExtra("NEW_PROFILE", identity);
    }

    @Test
    public void firstStartShowsSortedSampleProfilesAndWaitsForThePc() {
        setupDone();
        Main main = start();

        // A fresh install holds the two sample profiles in name order. With no PC connected, the
        // play button shows the discovering text and stays disabled, and the first service Main
        // started is Connection.
        assertArrayEquals(new String[] {"Sample FPS game", "Sample racing game"}, wheelItems(main));
        Button play = main.findViewById(R.id.playButton);
        assertEquals(app.getString(R.string.discovering), play.getText().toString());
        assertFalse(play.isEnabled());
        assertEquals(Connection.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void playStartsPlayWithTheCurrentProfile() {
        setupDone();
        Main main = start();
        // Index 0 is the FPS sample, because the wheel is sorted by name.
        main.profileWheel.setCurrentItem(0);

        main.onPlayClick(null);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Play.class.getName(), started.getComponent().getClassName());
        assertEquals("Sample FPS game", ((ProfileIdentityTO) started.getSerializableExtra("PROFILE")).getProfileName());
    }

    @Test
    public void addBelowTheLimitOpensTheEditorAndShowsTheNewProfile() {
        setupDone();
        // With a profile already stored, start creates no samples, so the wheel holds only Mine,
        // and one profile is below the unpaid limit.
        new ProfileManager(app).createProfile("Mine");
        Main main = start();

        main.onProfileAdd(null);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewProfile.class.getName(), started.getComponent().getClassName());

        // receiveResult delivers the result to the activity. The wheel then lists Another before
        // Mine and selects the profile just added.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, newProfileResult("Another"));
        assertArrayEquals(new String[] {"Another", "Mine"}, wheelItems(main));
        assertEquals("Another", current(main));
    }

    @Test
    public void addAtTheUnpaidLimitShowsTheLimitDialogWhoseBuyButtonFindsNoBilling() {
        setupDone();
        Main main = start();

        // The two samples already reach the unpaid limit, so adding opens the limit dialog and
        // starts no editor.
        main.onProfileAdd(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The buy button finds no billing in the test environment: a toast reports that, and
        // hasUnlimited stays false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(main.hasUnlimited());
    }

    @Test
    public void ownedUnlimitedAllowsAThirdProfile() {
        // Granted before start, so Main starts up already owning it. The two samples plus this
        // third profile make three wheel items.
        c_2.setOwned(UNLIMITED, true);
        setupDone();
        Main main = start();

        main.onProfileAdd(null);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, newProfileResult("Third"));

        assertEquals(3, main.adapter.getItemsCount());
        assertEquals("Third", current(main));
    }

    @Test
    public void editOpensTheEditorOnTheCurrentProfile() {
        setupDone();
        Main main = start();
        // Index 1 is the racing sample in the sorted wheel.
        main.profileWheel.setCurrentItem(1);

        main.onProfileEdit(null);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewProfile.class.getName(), started.getComponent().getClassName());
        // The editor opens in update mode, and its ProfileID resolves back to the name of the
        // selected profile.
        assertTrue(started.getBooleanExtra("updateMode", false));
        ProfileManager manager = new ProfileManager(app);
        assertEquals("Sample racing game", manager.getProfileName(started.getIntExtra("ProfileID", -1)));
    }

    @Test
    public void deleteAsksByNameRemovesTheProfileAndRefusesTheLastOne() {
        setupDone();
        Main main = start();
        main.profileWheel.setCurrentItem(0);

        main.onProfileDelete(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt is the delete message formatted with the current profile's name.
        assertEquals(app.getString(R.string.confirmProfileDelete, "Sample FPS game"),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the wheel and the store are checked.
        idle();

        assertArrayEquals(new String[] {"Sample racing game"}, wheelItems(main));
        assertEquals(1, new ProfileManager(app).getProfilesCount());

        // With one profile left, delete is refused with a toast, and the store still holds that
        // profile.
        main.onProfileDelete(null);
        assertEquals(app.getString(R.string.lastProfile), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ProfileManager(app).getProfilesCount());
    }

    @Test
    public void serverDialogShowsTheDownloadAddressAndOkCompletesSetup() throws Exception {
        wifiConnected();
        Main main = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String url = ((TextView) dialog.findViewById(R.id.serverInternalLink)).getText().toString();
        // Loopback comes from wifiConnected, and 7777 is the port the download server listens on.
        assertEquals("http://127.0.0.1:7777", url);

        // A browser on the PC downloads the server program from that address.
        HttpURLConnection download = (HttpURLConnection) new URL(url + "/any").openConnection();
        // Any path is served: /any here and the bare root below both return the raw zip resource,
        // with status 202 and an attachment header.
        assertEquals(202, download.getResponseCode());
        assertEquals("application/octet-stream", download.getContentType());
        assertEquals("attachment; filename=\"AndroG Controller Server.zip\"", download.getHeaderField("Content-Disposition"));
        byte[] zip = app.getResources().openRawResource(R.raw.android).readAllBytes();
        assertArrayEquals(zip, download.getInputStream().readAllBytes());
        // A second request checks that the server keeps serving after the first download.
        assertArrayEquals("a second PC downloads it too", zip, new URL(url).openStream().readAllBytes());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK, the setup flag is stored and the wifiConnector thread is running.
        idle();
        assertTrue(new FirstRunPrefs(app).getFlag("SETUP_COMPLETE"));
        assertTrue(main.wifiConnector.isAlive());
    }

    @Test
    public void takenDownloadPortLeavesTheServerDownAndTheScreenRunning() throws Exception {
        setupDone();
        wifiConnected();
        // Holding port 7777 first makes the server's bind fail. start must still complete, with
        // the connector thread not alive.
        try (ServerSocket taken = new ServerSocket(7777)) {
            Main main = start();
            assertFalse(main.wifiConnector.isAlive());
        }
    }

    @Test
    public void serverDialogWithoutWifiOnlyAsksForWifi() {
        // Neither setupDone nor wifiConnected is called, so setup is incomplete and no Wi-Fi
        // connection is reported.
        Main main = start();

        main.onGetServerClick(null);

        // Without Wi-Fi the button only shows a toast: no dialog appears and the setup flag stays
        // false.
        assertEquals(app.getString(R.string.connect_to_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new FirstRunPrefs(app).getFlag("SETUP_COMPLETE"));
    }

    @Test
    public void wifiOffCountsDownThenTurnsWifiOnAndStartsTheServer() throws Exception {
        setupDone();
        // With Wi-Fi off before start, Main shows the countdown dialog, whose subtitle is the
        // cancel text in upper case.
        wifiManager.setWifiEnabled(false);
        Main main = start();
        AlertDialog dialog = main.getWifiDialog();
        assertTrue(dialog.isShowing());
        CountdownView countdown = (CountdownView) shadowOf(dialog).getView();
        assertEquals(app.getString(R.string.turnOnWiFi), ((TextView) countdown.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.cancel).toUpperCase(), ((TextView) countdown.findViewById(R.id.subtitle)).getText().toString());

        // Advancing 3.6 s of main-looper time runs the countdown out, after which Wi-Fi is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertTrue(wifiManager.isWifiEnabled());

        // The network broadcasts step the dialog along. CONNECTING changes the title. CONNECTED,
        // sent after the shadows report a connection, starts the connector, dismisses the dialog
        // and sets wifiEnabledByApp.
        app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING));
        idle();
        assertEquals("Connecting to an access point...", ((TextView) countdown.findViewById(R.id.title)).getText().toString());

        wifiConnected();
        app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED));
        idle();
        assertTrue(main.wifiConnector.isAlive());
        assertFalse(dialog.isShowing());
        assertTrue(Main.wifiEnabledByApp);
    }

    @Test
    public void countdownWithoutListenerRunsItsOwnLengthThenTheScreensCallbackAndRestartsClean() {
        setupDone();
        wifiManager.setWifiEnabled(false);
        Main main = start();
        // A standalone 1000 ms panel with no listener, built on Main as its context. When it
        // finishes it calls back into the screen, and Wi-Fi turning on shows that this happened.
        CountdownView panel = new CountdownView(main, 1000);
        ProgressBar bar = panel.findViewById(R.id.progress_bar);

        panel.start(0);
        // 1100 ms is past the 1000 ms run, so the bar has switched to indeterminate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue("Main.onCountdownFinish ran", wifiManager.isWifiEnabled());
        assertTrue(bar.isIndeterminate());

        // Call the time of this restart T. The next restart comes at T+600 and the check at
        // T+1200. The first run would have ended at T+1000, so a bar that is still determinate
        // shows its timer was cancelled. The second run ends at T+1600, so at T+1700 the bar is
        // indeterminate.
        panel.start(0);
        assertFalse(bar.isIndeterminate());
        assertEquals(0, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        panel.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse("the earlier run's timer stopped", bar.isIndeterminate());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bar.isIndeterminate());
    }

    @Test
    public void tappingTheCountdownPanelCancelsAndLeavesWifiOff() {
        setupDone();
        wifiManager.setWifiEnabled(false);
        Main main = start();
        AlertDialog dialog = main.getWifiDialog();

        // Tapping the container cancels. After 4000 ms, well past the countdown, the dialog is
        // closed and Wi-Fi is still off.
        shadowOf(dialog).getView().findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertFalse(dialog.isShowing());
        assertFalse(wifiManager.isWifiEnabled());
    }

    /**
     * Builds the same network-state broadcast the system sends, carrying a Wi-Fi NetworkInfo in
     * the given state.
     */
    private static Intent networkState(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void backTwiceWithinThreeSecondsStopsTheServicesAndExits() {
        setupDone();
        Main main = start();
        // With the flag set, exiting turns Wi-Fi off, which the assertion below checks.
        Main.wifiEnabledByApp = true;

        main.onBackPressed();
        assertEquals(app.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 3100 ms lets the three-second window lapse, so the next press counts as a first press
        // again; the press after it falls within the window and exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse("after three seconds the next press is a first press again", main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(wifiManager.isWifiEnabled());
        // Stops are recorded in order: Connection first, then ServiceRegisterService.
        assertEquals(Connection.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ServiceRegisterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private SharedPreferences rating() {
        return app.getSharedPreferences("Rating", Context.MODE_PRIVATE);
    }

    private Dialog ratingDialogOnTenthStart() {
        setupDone();
        // Nine earlier launches, with the first one six days ago (86400000 ms is one day). This
        // start is the tenth, and it shows the prompt.
        rating().edit().putLong("launch_count", 9).putLong("date_firstlaunch", System.currentTimeMillis() - 6 * 86400000L).commit();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void ratingPromptRateNowOpensTheStorePage() {
        Dialog dialog = ratingDialogOnTenthStart();

        dialog.findViewById(R.id.rate_now).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.lorlevik.agcf"), started.getData());
    }

    @Test
    public void ratingPromptRemindLaterCountsAgainAndNoThanksStopsIt() {
        ratingDialogOnTenthStart().findViewById(R.id.remind_later).performClick();
        // Remind later resets the launch count to 0.
        assertEquals(0, rating().getLong("launch_count", -1));

        // reset clears the latest-dialog record, so getLatestDialog sees only dialogs from the
        // following start.
        ShadowDialog.reset();
        rating().edit().putLong("launch_count", 20).commit();
        // start overwrites controller and tearDown ends only the last activity, so the old one is
        // destroyed here first.
        controller.pause().stop().destroy();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        controller.pause().stop().destroy();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startMigratesDeprecatedKeyCodes() {
        setupDone();
        // Creates just the racing sample so there is one known profile, then stores the old key
        // code 9d as its B1.
        PointerTracker.createSampleProfiles(Arrays.asList(GameType.RACING_GAME), app);
        ProfileManager manager = new ProfileManager(app);
        int id = manager.getAllProfiles().get(0).getProfileID();
        ProfileTO profile = manager.getButtonValues(id);
        profile.setB1("9d");
        manager.setButtonValues(profile);

        start();

        // Starting Main rewrites the stored 9d to e01d.
        assertEquals("e01d", new ProfileManager(app).getButtonValues(id).getB1());
    }
}
