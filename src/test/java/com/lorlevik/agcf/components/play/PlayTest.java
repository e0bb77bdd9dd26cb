/*
 * Exercises the play screen end to end. Each test builds Play from an intent as Main does, feeds
 * it touches, key events, accelerometer readings and menu selections, and checks the packets that
 * a PcClient on loopback receives, read back as type:value. setUp saves the six static
 * ServerStorage flags, sets the ones the tests rely on, adds an accelerometer, creates the racing
 * and FPS samples and connects the client; tearDown restores the flags, revokes the purchase and
 * closes the client. Touches are converted to root coordinates and dispatched to the
 * activity_mouse root, so the screen's own routing picks the zone that gets each touch.
 */
package com.lorlevik.agcf.components.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.b.a.a.a.c_2;
import com.b.a.a.a.h;
import com.lorlevik.agcf.PcClient;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.game.GameType;
import com.lorlevik.agcf.components.play.activity.Play;
import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.customviews.keyboard.KeyboardView;
import com.lorlevik.agcf.services.network.ServerStorage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The play screen, started as Main starts it, read through a PC client on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static final String FPS = "Sample FPS game", RACING = "Sample racing game";
    private static final String OWNED = "unlimited_profiles_and_keyboard";

    /**
     * Copies of the six static ServerStorage flags, in setUp's order. tearDown writes them back so
     * one test's toggles do not carry into the next.
     */
    private final boolean[] flags = new boolean[6];
    private Application app;
    private PcClient pc;
    private ActivityController<Play> controller;
    private Play play;
    private SensorManager sensors;
    /**
     * Every MotionEvent needs its gesture's down time. touch records it on ACTION_DOWN and reuses
     * it for later events until the next down.
     */
    private long downTime;

    @Before
    public void setUp() throws Exception {
        flags[0] = ServerStorage.vibrationEnabled;
        flags[1] = ServerStorage.motionControlsEnabled;
        flags[2] = ServerStorage.orientationSwapped;
        flags[3] = ServerStorage.keepLightsOn;
        flags[4] = ServerStorage.tiltCalibrated;
        flags[5] = ServerStorage.keyboardEnabled;
        // The starting state for every test: motion controls on, normal orientation, lights kept
        // on, tilt not yet calibrated, keyboard hidden. Vibration is left as it was.
        ServerStorage.motionControlsEnabled = true;
        ServerStorage.orientationSwapped = false;
        ServerStorage.keepLightsOn = true;
        ServerStorage.tiltCalibrated = false;
        ServerStorage.keyboardEnabled = false;
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Gives tilt an accelerometer to send readings from, and gives the screen one to register
        // with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        PointerTracker.createSampleProfiles(Arrays.asList(GameType.RACING_GAME, GameType.FPS_GAME), app);
        // The constructor starts the Connection service and waits for the connect broadcast, so
        // Play starts with a PC already connected.
        pc = new PcClient();
    }

    @After
    public void tearDown() throws Exception {
        c_2.setOwned(OWNED, false);
        ServerStorage.vibrationEnabled = flags[0];
        ServerStorage.motionControlsEnabled = flags[1];
        ServerStorage.orientationSwapped = flags[2];
        ServerStorage.keepLightsOn = flags[3];
        ServerStorage.tiltCalibrated = flags[4];
        ServerStorage.keyboardEnabled = flags[5];
        pc.close();
    }

    /** Starts Play as Main's onPlayClick does, with the named sample profile (or none). */
    private Play start(String profile) {
        Intent intent = new Intent(app, Play.class);
        // PROFILE is set only on a name match, so null or an unknown name leaves it out, which
        // withoutProfileShowsHintAndFinishes depends on.
        for (ProfileIdentityTO p : new ProfileManager(app).getAllProfiles()) {
            if (p.getProfileName().equals(profile)) {
                intent.putExtra("PROFILE", p);
            }
        }
        controller = Robolectric.buildActivity(Play.class, intent).setup();
        play = controller.get();
        idle();
        return play;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A point of a view at the given fractions of its size, in the root's coordinates. */
    private float[] at(int id, float fx, float fy) {
        return at(play.findViewById(id), fx, fy);
    }

    /**
     * Walks up from the view, adding each left and top offset, and stops at the activity_mouse
     * root, whose own offset is left out because touch dispatches to that root. For example, a
     * 200-wide view at left 50, inside a parent at left 300, gives x = 100 + 50 + 300 = 450 for fx
     * .5. The size check fails when the view has not been laid out.
     */
    private float[] at(View view, float fx, float fy) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        float x = view.getWidth() * fx, y = view.getHeight() * fy;
        for (View v = view; v.getId() != R.id.activity_mouse; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new float[] {x, y};
    }

    private float[] at(int id) {
        return at(id, .5f, .5f);
    }

    /** Dispatches a touch to the root; points holds one (x, y) pair per pointer. */
    private void touch(int action, long time, float[]... points) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = time;
        }
        // Pointer ids are argument positions, so a finger must stay in the same slot for its whole
        // gesture.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // Precision is 1 on both axes and every other field is zero. The event comes from a pool,
        // so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        play.findViewById(R.id.activity_mouse).dispatchTouchEvent(event);
        event.recycle();
    }

    private static float[] plus(float[] p, float dx, float dy) {
        return new float[] {p[0] + dx, p[1] + dy};
    }

    /** An accelerometer reading handed to the listeners registered with the sensor manager. */
    private void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, 9.8f}).build());
    }

    /** The packets the PC receives next, in order, and then nothing more. */
    private void expect(String... packets) throws Exception {
        // next waits up to two seconds for each packet, so a missing packet shows up as null in
        // the assertion. quiet then waits 300 ms, and any extra packet fails the final check.
        for (String packet : packets) {
            assertEquals(packet, pc.next());
        }
        assertTrue("more packets than expected", pc.quiet());
    }

    private MenuItem menuItem(int id) {
        // A new menu is built and prepared on every call, so its check marks reflect the current
        // ServerStorage values.
        Menu menu = new RoboMenu(app);
        play.onCreateOptionsMenu(menu);
        play.onPrepareOptionsMenu(menu);
        return menu.findItem(id);
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks only at fields declared on the object's own class, not its superclasses; a wrong
        // name throws.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private void click(View parent, int textId) {
        String text = app.getString(textId);
        // Clicks the first touchable Button whose text equals the resource string, and fails when
        // none matches.
        for (View v : parent.getTouchables()) {
            if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) {
                assertTrue(v.performClick());
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void profileButtonsShowTheirKeysAndSendThem() throws Exception {
        start(FPS);
        String[] captions = {"Q", "E", "↑", "L Shift", "Space"};
        int[] ids = {R.id.button_top, R.id.button_right, R.id.button_bottom, R.id.button_left, R.id.button_center};
        for (int i = 0; i < ids.length; i++) {
            // The private label of each pad button holds the caption of the key its profile
            // assigns.
            assertEquals(captions[i], field(play.findViewById(ids[i]), "label"));
        }
        touch(MotionEvent.ACTION_DOWN, 0, at(R.id.button_center));
        touch(MotionEvent.ACTION_UP, 50, at(R.id.button_center));
        // A press sends type 5 and its release type 4, both with the same value.
        expect("5:57", "4:57");
        // Dragging over the pad: top (Q) is pressed, then right (E); sliding back releases E.
        touch(MotionEvent.ACTION_DOWN, 100, at(R.id.button_top));
        touch(MotionEvent.ACTION_MOVE, 150, at(R.id.button_right));
        touch(MotionEvent.ACTION_MOVE, 200, at(R.id.button_top));
        touch(MotionEvent.ACTION_MOVE, 250, at(R.id.button_left));
        touch(MotionEvent.ACTION_UP, 300, at(R.id.button_left));
        // The button first pressed stays held while the finger moves on. Each button the finger
        // enters is pressed, and the one it leaves is released, except the first. On the way, left
        // (42) is pressed and then released, and the lift releases 16 last.
        expect("5:16", "5:18", "4:18", "5:42", "4:42", "4:16");
        touch(MotionEvent.ACTION_DOWN, 400, at(R.id.button_leftclick));
        touch(MotionEvent.ACTION_UP, 450, at(R.id.button_leftclick));
        touch(MotionEvent.ACTION_DOWN, 500, at(R.id.button_rightclick));
        touch(MotionEvent.ACTION_UP, 550, at(R.id.button_rightclick));
        // The click buttons send types 2 and 3, with 1 on press and 0 on release.
        expect("2:1", "2:0", "3:1", "3:0");
    }

    // FPS joystick keys are W (up), D (right), S (down), A (left).
    @Test
    public void joystickHoldsTheKeysOfItsSides() throws Exception {
        start(FPS);
        float[] centre = at(R.id.joystick);
        // 0.4 of the width is 80% of the radius, well past the dead zone. The diagonal at 0.7 on
        // both axes has about the same length, so it holds two sides at once.
        float r = play.findViewById(R.id.joystick).getWidth() * .4f;
        touch(MotionEvent.ACTION_DOWN, 0, plus(centre, 0, -r));
        touch(MotionEvent.ACTION_MOVE, 50, plus(centre, r * .7f, -r * .7f));
        touch(MotionEvent.ACTION_MOVE, 100, plus(centre, r, 0));
        touch(MotionEvent.ACTION_MOVE, 150, plus(centre, -r * .7f, r * .7f));
        touch(MotionEvent.ACTION_UP, 200, plus(centre, -r * .7f, r * .7f));
        // Up presses 17, the up-right diagonal adds 32, moving fully right releases 17, and
        // down-left releases 32 and presses 31 and 30. The lift releases both.
        expect("5:17", "5:32", "4:17", "4:32", "5:31", "5:30", "4:31", "4:30");
    }

    // Racing tilt keys are Left and Right on one axis, Space (down) on the other.
    @Test
    public void tiltPressesTheTiltKeysAndGlowsAtThatEdge() throws Exception {
        start(RACING);
        View glow = play.findViewById(R.id.overscroll_top);
        tilt(0, 0);
        tilt(0, -3);
        // The first reading, 0, is taken as the rest position. A change of 3 on y is then past the
        // bound and presses 57419.
        expect("5:57419");
        assertEquals("LEFT", String.valueOf(field(glow, "edge")));
        // While the key is held, the top overlay shows a glow on the LEFT edge with a non-zero
        // state.
        assertNotEquals(0, field(field(glow, "glow"), "state"));
        // The pull is the tilt on that axis (3 of the 10 a full pull takes), not the gravity on z.
        assertEquals(.3f, (Float) field(field(glow, "glow"), "pullDistance"), .01f);
        tilt(0, 0);
        // Going back to 0 releases 57419. Then 4.5 on x presses 57, returning to 0 releases it,
        // and the glow moves to the BOTTOM edge.
        tilt(4.5f, 0);
        tilt(0, 0);
        expect("4:57419", "5:57", "4:57");
        assertEquals("BOTTOM", String.valueOf(field(glow, "edge")));
        // After two seconds of looper time, a draw lets the glow finish, and its state reads 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        glow.draw(new android.graphics.Canvas());
        assertEquals(0, field(field(glow, "glow"), "state"));
    }

    @Test
    public void touchpadMovesTheMouseAndClicksWithASecondFinger() throws Exception {
        start(RACING);
        View indicator = play.findViewById(R.id.touch_control_indicator);
        // The middle of the root at 0.3 of its height lands on the touchpad rather than on a
        // control.
        float[] p = at(R.id.activity_mouse, .5f, .3f);
        touch(MotionEvent.ACTION_DOWN, 0, p);
        idle();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        touch(MotionEvent.ACTION_MOVE, 200, plus(p, 10, 5));
        // A move of (10, 5) after 200 ms sends x as type 1, then y as type 0.
        expect("1:10", "0:5");
        idle();
        // The indicator's centre follows the finger to within 1 px.
        assertEquals(p[0] + 10, indicator.getLeft() + indicator.getWidth() / 2f, 1);
        assertEquals(p[1] + 5, indicator.getTop() + indicator.getHeight() / 2f, 1);
        float[] second = plus(p, 40, 40);
        // A second finger going down and up at index 1, while the first is held, gives one left
        // click (type 2, press and release). The first finger's later lift adds nothing and hides
        // the indicator.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, plus(p, 10, 5), second);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 350, plus(p, 10, 5), second);
        touch(MotionEvent.ACTION_UP, 900, plus(p, 10, 5));
        expect("2:1", "2:0");
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void scrollStripsScrollWhenTheProfileHasThem() throws Exception {
        start(FPS);
        for (int id : new int[] {R.id.scroll_left, R.id.scroll_right}) {
            float[] p = at(id);
            touch(MotionEvent.ACTION_DOWN, 0, p);
            touch(MotionEvent.ACTION_MOVE, 50, plus(p, 0, 20));
            touch(MotionEvent.ACTION_MOVE, 100, plus(p, 0, 5));
            touch(MotionEvent.ACTION_UP, 150, plus(p, 0, 5));
            // Moving +20 on y sends -20, and moving back by 15 sends 15: the value is the negative
            // of each move's y change.
            expect("6:-20", "6:15");
        }
        // The first activity is destroyed before a second one starts with the racing profile,
        // whose scroll strips are hidden.
        controller.pause().stop().destroy();
        start(RACING);
        assertEquals(View.GONE, play.findViewById(R.id.scroll_left).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.scroll_right).getVisibility());
    }

    // Without the purchase, later keyboard layouts stay locked.
    @Test
    public void keyboardSendsKeysAndLocksLaterLayoutsUntilUnlocked() throws Exception {
        start(FPS);
        KeyboardView keyboard = play.findViewById(R.id.keyboard);
        assertEquals(View.GONE, keyboard.getVisibility());
        MenuItem item = menuItem(R.id.menu_keyboard_enabled);
        // Selecting the item turns on keyboardEnabled and its check mark; the keyboard becomes
        // visible after an idle.
        play.onOptionsItemSelected(item);
        assertTrue(item.isChecked() && ServerStorage.keyboardEnabled);
        idle();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        float[] q = at(keyboard.findViewWithTag("Q"), .5f, .5f);
        touch(MotionEvent.ACTION_DOWN, 0, q);
        touch(MotionEvent.ACTION_UP, 50, q);
        expect("5:16", "4:16");
        // Next moves to a later layout, which is locked without the purchase, so a touch at Q's
        // old spot sends nothing.
        click(keyboard, R.string.next);
        idle();
        assertEquals(View.VISIBLE, play.findViewById(R.id.keyboard_locked).getVisibility());
        touch(MotionEvent.ACTION_DOWN, 100, q);
        touch(MotionEvent.ACTION_UP, 150, q);
        expect();
        // Reporting the feature as unlocked shows a toast and removes the lock. F1 on the later
        // layout and Q after going back then both send.
        play.onFeatureUnlocked(OWNED, new h());
        idle();
        assertEquals(app.getString(R.string.purchase_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, play.findViewById(R.id.keyboard_locked).getVisibility());
        float[] f1 = at(keyboard.findViewWithTag("F1"), .5f, .5f);
        touch(MotionEvent.ACTION_DOWN, 200, f1);
        touch(MotionEvent.ACTION_UP, 250, f1);
        click(keyboard, R.string.keyboardBack);
        idle();
        touch(MotionEvent.ACTION_DOWN, 300, q);
        touch(MotionEvent.ACTION_UP, 350, q);
        expect("5:59", "4:59", "5:16", "4:16");
        play.onOptionsItemSelected(menuItem(R.id.menu_keyboard_enabled));
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    // Billing: an owned purchase unlocks the layouts from the start.
    @Test
    public void ownedPurchaseStartsWithLayoutsUnlocked() throws Exception {
        c_2.setOwned(OWNED, true);
        // The keyboard is shown from the start. With ownership granted before start, the next
        // layout is already open.
        ServerStorage.keyboardEnabled = true;
        start(FPS);
        click(play.findViewById(R.id.keyboard), R.string.next);
        idle();
        assertEquals(View.GONE, play.findViewById(R.id.keyboard_locked).getVisibility());
        float[] f1 = at(play.findViewById(R.id.keyboard).findViewWithTag("F1"), .5f, .5f);
        touch(MotionEvent.ACTION_DOWN, 0, f1);
        touch(MotionEvent.ACTION_UP, 50, f1);
        expect("5:59", "4:59");
    }

    @Test
    public void volumeKeysPressEscapeAndEnter() throws Exception {
        start(FPS);
        for (int code : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            // Each key is dispatched as a separate down and up. Volume up sends 1 and volume down
            // 28, each pressed and then released.
            play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        expect("5:1", "4:1", "5:28", "4:28");
    }

    // The toggles and their check marks.
    @Test
    public void menuTogglesFollowServerStorage() throws Exception {
        start(RACING);
        assertTrue(menuItem(R.id.menu_enable_motion_controls).isChecked());
        assertTrue(menuItem(R.id.menu_keep_lights_on).isChecked());
        assertFalse(menuItem(R.id.menu_keyboard_enabled).isChecked());
        // With lights kept on, a wake lock is held. After toggling that off, a pause and resume
        // leaves the newest wake lock not held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        play.onOptionsItemSelected(menuItem(R.id.menu_keep_lights_on));
        assertFalse(ServerStorage.keepLightsOn || menuItem(R.id.menu_keep_lights_on).isChecked());
        controller.pause().resume();
        assertFalse("lights no longer kept on", ShadowPowerManager.getLatestWakeLock().isHeld());
        // Forward and back presses and releases 57421. The 5:1 and 4:1 expected first come from
        // the pause above.
        tilt(0, 0);
        tilt(0, 3);
        tilt(0, 0);
        // Turning off releases what is still held: nothing, once the tilt key went up.
        play.onOptionsItemSelected(menuItem(R.id.menu_enable_motion_controls));
        assertFalse(ServerStorage.motionControlsEnabled || menuItem(R.id.menu_enable_motion_controls).isChecked());
        // With motion controls off, this tilt sends nothing.
        tilt(0, -3);
        expect("5:1", "4:1", "5:57421", "4:57421");
        play.onOptionsItemSelected(menuItem(R.id.menu_enable_motion_controls));
        assertTrue(menuItem(R.id.menu_enable_motion_controls).isChecked());
        // Turned on again, the first reading calibrates anew: -3 is then the rest, -6 a tilt.
        tilt(0, -3);
        tilt(0, -6);
        expect("5:57419");
    }

    // Calibrate counts down in toasts; the next reading then calibrates anew.
    @Test
    public void calibrateCountsDownThenRecalibrates() throws Exception {
        start(RACING);
        tilt(0, 0);
        // Selecting calibrate sets tiltCalibrated and counts down in wall-clock time. The loop
        // sleeps and idles until the flag clears or six seconds pass, and records each distinct
        // toast it sees.
        play.onOptionsItemSelected(menuItem(R.id.menu_calibrate));
        StringBuilder shown = new StringBuilder();
        long end = System.currentTimeMillis() + 6000;
        while (ServerStorage.tiltCalibrated && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && shown.indexOf(text) < 0) {
                shown.append(text).append('|');
            }
        }
        assertFalse(ServerStorage.tiltCalibrated);
        // Toasts for three, two and one seconds must all have appeared.
        for (int n = 3; n > 0; n--) {
            assertTrue(shown.toString(), shown.indexOf("calibrate in " + n + " seconds") >= 0);
        }
        // Held at -5 as the new rest position, -5 is no longer a tilt; -8 is.
        tilt(0, -5);
        tilt(0, -6);
        expect();
        tilt(0, -8);
        expect("5:57419");
    }

    // Setup swaps the landscape orientation and the tilt keys.
    @Test
    public void setupSwapsOrientationAndTiltKeys() throws Exception {
        start(RACING);
        play.onOptionsItemSelected(menuItem(R.id.menu_setup));
        // Setup swaps the orientation and the tilt keys: the same -3 now presses 57421 instead of
        // 57419.
        assertTrue(ServerStorage.orientationSwapped);
        int first = play.getRequestedOrientation();
        tilt(0, 0);
        tilt(0, -3);
        tilt(0, 0);
        expect("5:57421", "4:57421");
        play.onOptionsItemSelected(menuItem(R.id.menu_setup));
        assertFalse(ServerStorage.orientationSwapped);
        // The two requested orientations are landscape and reverse landscape, in either order,
        // because only the pair is compared.
        assertEquals(new HashSet<Integer>(Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)),
                new HashSet<Integer>(Arrays.asList(first, play.getRequestedOrientation())));
        tilt(0, -3);
        expect("5:57419");
    }

    @Test
    public void pauseSendsEscapeAndDisconnectFinishes() throws Exception {
        start(FPS);
        controller.pause();
        // A pause sends a press and release of 1.
        expect("5:1", "4:1");
        controller.resume();
        assertFalse(play.isFinishing());
        // disconnect waits for the app's disconnect broadcast, and the idle then lets Play finish.
        pc.disconnect();
        idle();
        assertTrue(play.isFinishing());
    }

    @Test
    public void withoutProfileShowsHintAndFinishes() throws Exception {
        start(null);
        // With no PROFILE extra, Play finishes at once and shows the hint toast.
        assertTrue(play.isFinishing());
        assertEquals(app.getString(R.string.profile_selection_hint), ShadowToast.getTextOfLatestToast());
    }

    // Routing: the shown keyboard takes touches over the joystick, the hidden one none; the pad
    // keeps a touch between its buttons from the touchpad, and a drag on from there presses.
    @Test
    public void touchesGoToTheFrontmostZone() throws Exception {
        ServerStorage.keyboardEnabled = true;
        start(FPS);
        JoystickView joystick = play.findViewById(R.id.joystick);
        float[] ctrl = at(play.findViewById(R.id.keyboard).findViewWithTag("Left_Ctrl"), .5f, .5f);
        // Left_Ctrl lies over the joystick. With the keyboard shown, the key gets the touch and
        // sends 29; hidden, the same point reaches the joystick, which sends 30.
        assertTrue(joystick.containsPoint(ctrl[0], ctrl[1]));
        touch(MotionEvent.ACTION_DOWN, 0, ctrl);
        touch(MotionEvent.ACTION_UP, 50, ctrl);
        expect("5:29", "4:29");
        play.onOptionsItemSelected(menuItem(R.id.menu_keyboard_enabled));
        touch(MotionEvent.ACTION_DOWN, 100, ctrl);
        touch(MotionEvent.ACTION_UP, 150, ctrl);
        expect("5:30", "4:30");
        // A point near the pad's corner lies between its buttons. The touchpad does not take it,
        // and dragging on to the top button presses 16. The bounds of the pad's drawn path must
        // fit within 10 px, so the line starts at the button.
        float[] gap = at(R.id.button_pad, .05f, .05f);
        touch(MotionEvent.ACTION_DOWN, 200, gap);
        touch(MotionEvent.ACTION_MOVE, 400, plus(gap, 3, 3));
        touch(MotionEvent.ACTION_MOVE, 450, at(R.id.button_top));
        RectF line = new RectF();
        ((Path) field(play.findViewById(R.id.button_pad), "path")).computeBounds(line, true);
        assertTrue("the line starts at the button, not the pad's corner " + line, line.width() < 10 && line.height() < 10);
        touch(MotionEvent.ACTION_UP, 500, at(R.id.button_top));
        expect("5:16", "4:16");
    }

    // A cancelled gesture, or one that a pause cut off, releases what it held, and the fingers
    // still down move and lift nothing after that.
    @Test
    public void cancelledTouchesReleaseTheirKeys() throws Exception {
        start(FPS);
        touch(MotionEvent.ACTION_DOWN, 0, at(R.id.button_top));
        // A cancel releases the held key just as a lift would.
        touch(MotionEvent.ACTION_CANCEL, 50, at(R.id.button_top));
        expect("5:16", "4:16");
        touch(MotionEvent.ACTION_DOWN, 100, at(R.id.button_top));
        // A pause while 16 is held sends 1 and then releases 16. After that, the finger's move and
        // lift send nothing.
        controller.pause().resume();
        touch(MotionEvent.ACTION_MOVE, 150, at(R.id.button_right));
        touch(MotionEvent.ACTION_UP, 200, at(R.id.button_right));
        expect("5:16", "5:1", "4:1", "4:16");
    }

    // Thresholds: a push inside the joystick's dead zone, a touchpad move in the first 100 ms and
    // a scroll of 2 px or less send nothing; a key lifted off elsewhere is still released.
    @Test
    public void smallMovesSendNothing() throws Exception {
        ServerStorage.keyboardEnabled = true;
        start(FPS);
        float[] key = at(play.findViewById(R.id.keyboard).findViewWithTag("W"), .5f, .5f);
        touch(MotionEvent.ACTION_DOWN, 0, key);
        // The key is released even though the finger lifts over the options button.
        touch(MotionEvent.ACTION_UP, 50, at(R.id.options_button));
        expect("5:17", "4:17");
        play.onOptionsItemSelected(menuItem(R.id.menu_keyboard_enabled));
        float[] centre = at(R.id.joystick);
        // 0.2 of the width is 40% of the radius, inside the dead zone.
        float r = play.findViewById(R.id.joystick).getWidth() * .2f;
        touch(MotionEvent.ACTION_DOWN, 100, plus(centre, r, 0));
        touch(MotionEvent.ACTION_UP, 150, plus(centre, r, 0));
        float[] pad = at(R.id.activity_mouse, .5f, .3f);
        touch(MotionEvent.ACTION_DOWN, 1000, pad);
        // A move 50 ms after the down is within the first 100 ms.
        touch(MotionEvent.ACTION_MOVE, 1050, plus(pad, 30, 30));
        touch(MotionEvent.ACTION_UP, 1300, plus(pad, 30, 30));
        float[] strip = at(R.id.scroll_left);
        touch(MotionEvent.ACTION_DOWN, 2000, strip);
        // A 2 px drag on the strip is not more than the scroll threshold.
        touch(MotionEvent.ACTION_MOVE, 2050, plus(strip, 0, 2));
        touch(MotionEvent.ACTION_UP, 2100, plus(strip, 0, 2));
        expect();
    }

    // Tilt: a held tilt sends one press; easing back by less than 0.6 from the last reading keeps
    // it held, by more releases it even while still past the bound.
    @Test
    public void tiltHoldsUntilItEasesBack() throws Exception {
        start(RACING);
        tilt(0, 0);
        tilt(0, 3);
        // Going from 3.5 to 3 eases back by 0.5, under 0.6, so the key stays held. Going to 2.3
        // eases back by 0.7 and releases it.
        tilt(0, 3.5f);
        tilt(0, 3f);
        expect("5:57421");
        tilt(0, 2.3f);
        expect("4:57421");
    }
}
