/*
 * Drives the profile editor activity through Robolectric the way a user would. Helpers open it
 * with a new or an edit intent, tap views and push the joystick by sending raw touch events, pick
 * keys in the chooser by their tag, and save through the name dialog. Results are checked two
 * ways: the texts the mapper views draw are caught by a recording Canvas, and stored values are
 * read back through a ProfileManager on the same application. The static play mode that the editor
 * turns off is restored after every test, so it does not carry over into other test classes.
 */
package com.lorlevik.agcf.components.profiles;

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
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.b.a.a.a.c_2;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.home.activity.Main;
import com.lorlevik.agcf.components.profiles.activity.NewProfile;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.customviews.buttonview.ButtonView;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.services.network.KeyCode;
import com.lorlevik.agcf.ui.dialog.ChoiceDialog;
import com.lorlevik.agcf.ui.options.SettingsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile editor, started as Main starts it: new (no extras) or edit (updateMode, ProfileID).
 */
@RunWith(RobolectricTestRunner.class)
public class NewProfileTest {

    /** The nine ButtonViews in the order of their ProfileTO setters B1..B5, TDown, TLeft, TRight, TUp. */
    private static final int[] BUTTONS = { R.id.b1btn, R.id.b2btn, R.id.b3btn, R.id.b4btn, R.id.b5btn,
            R.id.tdownbtn, R.id.tleftbtn, R.id.trightbtn, R.id.tupbtn };

    /**
     * The application that every intent, resource lookup and preference file in these tests is
     * built on.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads back what the editor saved, and sets up stored profiles before edit-mode tests.
     * Because it shares the application, it sees the same storage the tests check.
     */
    private final ProfileManager profiles = new ProfileManager(app);

    /** NewProfile switches the views' static play mode off; give the other screens' tests the default back. */
    @After
    public void restorePlayMode() {
        // The play mode is static, so without this reset it would stay off for any test that runs
        // later in the same process.
        ButtonView.setPlayMode(true);
        JoystickView.setPlayMode(true);
    }

    // ---- helpers ----

    private NewProfile open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and measured before any tap uses their width and height.
        return Robolectric.buildActivity(NewProfile.class, intent).setup().get();
    }

    private Intent newIntent() {
        // Has no extras, so the editor opens in new mode. Compare editIntent, which adds
        // updateMode and ProfileID.
        return new Intent(app, NewProfile.class);
    }

    private Intent editIntent(int id) {
        return new Intent(app, NewProfile.class).putExtra("updateMode", true).putExtra("ProfileID", id);
    }

    private static void idle() {
        // Runs the main-looper tasks posted by clicks, dialog dismissals and activity results.
        // Without this, assertions would run before those tasks take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The metaState is 0, so no modifier keys are held. The event goes straight to v, so x and
        // y are in v's own coordinates.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Gives the event back to the pool once dispatch has returned. It must not be touched
        // after this.
        e.recycle();
    }

    /** Presses and releases v at the point, in v's coordinates. */
    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // Idles only after UP, because the click that a ButtonView fires on release may be posted
        // rather than run at once.
        idle();
    }

    private static void tap(View v) {
        // Taps the centre; for example, a 200 by 100 view is tapped at (100, 50).
        tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** Pushes the joystick from its centre by fraction of its radius toward angle (clockwise from up). */
    private static void push(View stick, double angle, double fraction) {
        // The radius is the smaller half-side, so a push stays inside the stick on non-square
        // views.
        float cx = stick.getWidth() / 2f, cy = stick.getHeight() / 2f, r = Math.min(cx, cy);
        double a = Math.toRadians(angle);
        // Sine gives the x offset and negative cosine the y offset, because screen y grows
        // downward. For example, angle 90 with fraction 0.5 gives (cx + r/2, cy), which is right
        // of centre. Angle 0 gives a point above the centre.
        float x = (float) (cx + Math.sin(a) * r * fraction), y = (float) (cy - Math.cos(a) * r * fraction);
        // The gesture starts at the centre, so the view measures the MOVE point's distance and
        // direction from its middle.
        touch(stick, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stick, MotionEvent.ACTION_MOVE, x, y);
        touch(stick, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The texts v draws, in order. */
    private static List<String> drawn(View v) {
        final List<String> texts = new ArrayList<String>();
        // Only the String overload of drawText is recorded. Text drawn through any other overload
        // would not appear in the list.
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /**
     * Walks the tree depth first, adding a match before its children. The list order is therefore
     * document order, and get(0) is the outermost match.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static ChoiceDialog chooser() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails here, not later, if the tap did not leave a showing ChoiceDialog as the latest
        // dialog.
        assertTrue("key chooser open", d instanceof ChoiceDialog && d.isShowing());
        return (ChoiceDialog) d;
    }

    /** Taps the key tagged with the KeyCode's name in the open chooser. */
    private static void pick(KeyCode key) {
        ChoiceDialog d = chooser();
        // Each key in the chooser is tagged with its KeyCode's enum name. performClick returns
        // false if the view has no click listener, so the assert also proves the key reacts.
        assertTrue(d.getWindow().getDecorView().findViewWithTag(key.name()).performClick());
        idle();
        // Picking a key must also close the chooser. Later taps rely on this, since chooser()
        // always checks the latest dialog.
        assertFalse(d.isShowing());
    }

    private String caption(KeyCode key) {
        // getIdentifier returns 0 when no string resource has the key's name, and the caption then
        // falls back to the enum name itself.
        int id = app.getResources().getIdentifier(key.name(), "string", app.getPackageName());
        return id == 0 ? key.name() : app.getString(id);
    }

    private static String hex(KeyCode key) {
        // Profiles store each key as its packet's hex string, so comparisons use this rather than
        // the enum.
        return key.getPacket().getHexValue();
    }

    /** Releases Save and returns the name dialog it opens. */
    private static AlertDialog nameDialog(NewProfile editor) {
        // This goes through tap, not performClick, because Save reacts to a release.
        tap(editor.findViewById(R.id.btnSave));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText nameField(AlertDialog d) {
        return (EditText) shadowOf(d).getView();
    }

    private static void click(AlertDialog d, int which) {
        // performClick fires the button's listener the way a user tap would. Idling afterwards
        // lets the dismissal and any finish take effect.
        d.getButton(which).performClick();
        idle();
    }

    private static void saveAs(NewProfile editor, String name) {
        AlertDialog d = nameDialog(editor);
        nameField(d).setText(name);
        click(d, DialogInterface.BUTTON_POSITIVE);
    }

    private ProfileTO stored(String name) {
        // Matches names exactly, including case, and returns null when no stored profile has the
        // name.
        for (ProfileIdentityTO p : profiles.getAllProfiles()) {
            if (p.getProfileName().equals(name)) {
                return profiles.getButtonValues(p.getProfileID());
            }
        }
        return null;
    }

    /** Stores a profile whose buttons B1..B5, TDown, TLeft, TRight, TUp, D1..D4 hold keys in that order. */
    private int store(String name, KeyCode[] keys, int sensitivity, boolean scroll) {
        int id = profiles.createProfile(name);
        // The keys array is indexed B1..B5 as 0..4, TDown 5, TLeft 6, TRight 7, TUp 8 and D1..D4
        // as 9..12, so it needs at least 13 entries.
        String[] h = new String[13];
        for (int i = 0; i < 13; i++) {
            h[i] = hex(keys[i]);
        }
        // The constructor takes its arguments in a different order from the array: the four D
        // values right after B5, then the T values in index order 8, 5, 7, 6.
        ProfileTO p = new ProfileTO(h[0], h[1], h[2], h[3], h[4], h[9], h[10], h[11], h[12], h[8], h[5], h[7], h[6],
                new ProfileIdentityTO(id, name));
        p.setSensitivity(sensitivity);
        p.setScrollEnabled(scroll);
        profiles.setButtonValues(p);
        return id;
    }

    /**
     * In store's order this gives B1=Q through B5=T, TDown=Space, TLeft=Left_Ctrl,
     * TRight=Number_1, TUp=Tab, D1=Up, D2=Right, D3=Down and D4=Left. BUTTONS follows the first
     * nine.
     */
    private static final KeyCode[] STORED = { KeyCode.Q, KeyCode.W, KeyCode.E, KeyCode.R, KeyCode.T, KeyCode.Space,
            KeyCode.Left_Ctrl, KeyCode.Number_1, KeyCode.Tab, KeyCode.Up, KeyCode.Right, KeyCode.Down, KeyCode.Left };

    // ---- jobs ----

    /** Releasing a ButtonView opens the chooser; the key tapped is stored and captioned. */
    @Test
    public void mapButton() {
        NewProfile editor = open(newIntent());
        View b3 = editor.findViewById(R.id.b3btn);
        tap(b3);
        pick(KeyCode.Number_1);
        // The button draws its caption as its only text after the pick.
        assertEquals(Arrays.asList("1"), drawn(b3));

        saveAs(editor, "Mine");
        ProfileTO p = stored("Mine");
        assertEquals(hex(KeyCode.Number_1), p.getB3());
        // An unmapped button is stored as "0".
        assertEquals("0", p.getB1());
    }

    /** A push of half the radius or more toward a side maps D1..D4; a diagonal or short push opens nothing. */
    @Test
    public void mapJoystickDirections() {
        NewProfile editor = open(newIntent());
        View stick = editor.findViewById(R.id.joystickMapper);
        // 45 degrees points between up and right, and 320 lies 40 degrees from up, so neither
        // falls inside a side's sector. The 0.4 push points straight up but is shorter than half
        // the radius.
        push(stick, 45, 0.9);
        push(stick, 320, 0.9);
        push(stick, 0, 0.4);
        // Robolectric resets the latest dialog for each test, so null here means none of the three
        // pushes opened a chooser.
        assertNull(ShadowDialog.getLatestDialog());

        // Up, right, down, left, each within its 45-degree sector.
        KeyCode[] keys = { KeyCode.W, KeyCode.D, KeyCode.S, KeyCode.A };
        // Each angle lies 20 degrees off its side: 340 from up (0), 110 from right (90), 180
        // exactly on down, and 250 from left (270). 0.5 is exactly the smallest push that still
        // counts.
        double[] angles = { 340, 110, 180, 250 };
        for (int side = 0; side < 4; side++) {
            push(stick, angles[side], 0.5);
            pick(keys[side]);
        }
        // Drawn up, down, left, right.
        assertEquals(Arrays.asList("W", "S", "A", "D"), drawn(stick));

        saveAs(editor, "Stick");
        ProfileTO p = stored("Stick");
        // The stored D1..D4 follow the push order up, right, down, left.
        assertEquals(Arrays.asList(hex(KeyCode.W), hex(KeyCode.D), hex(KeyCode.S), hex(KeyCode.A)),
                Arrays.asList(p.getD1(), p.getD2(), p.getD3(), p.getD4()));
    }

    /** Next and back switch the chooser between its two pages. */
    @Test
    public void chooserPages() {
        NewProfile editor = open(newIntent());
        tap(editor.findViewById(R.id.b1btn));
        ChoiceDialog d = chooser();
        ViewSwitcher pages = all(d.getWindow().getDecorView(), ViewSwitcher.class, new ArrayList<ViewSwitcher>()).get(0);
        Button next = null;
        // Key buttons carry tags. The loop keeps the last untagged button on page 0 and treats it
        // as Next.
        for (Button b : all(pages.getChildAt(0), Button.class, new ArrayList<Button>())) {
            if (b.getTag() == null) {
                next = b;
            }
        }
        // getDisplayedChild gives the index of the visible page: 0 is the first page and 1 the
        // second.
        assertEquals(0, pages.getDisplayedChild());
        next.performClick();
        assertEquals(1, pages.getDisplayedChild());
        d.findViewById(R.id.button_back).performClick();
        assertEquals(0, pages.getDisplayedChild());
    }

    /** The settings dialog's seek bar and toggle; OK keeps, Cancel restores; both are saved. */
    @Test
    public void extraOptions() {
        NewProfile editor = open(newIntent());
        editor.findViewById(R.id.btnImSettings).performClick();
        idle();
        SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = settings.findViewById(R.id.osk_height_seekbar);
        ToggleButton scroll = settings.findViewById(R.id.calibrate_toggle);
        // The seek bar runs from 0 to 6, and the saved sensitivity is 6 minus its progress.
        assertEquals(6, bar.getMax());
        bar.setProgress(1);
        scroll.setChecked(false);
        settings.findViewById(R.id.osk_height_ok).performClick();
        idle();
        assertFalse(settings.isShowing());

        editor.findViewById(R.id.btnImSettings).performClick();
        idle();
        // The same dialog object is reopened, so bar and scroll still refer to its views.
        bar.setProgress(6);
        scroll.setChecked(true);
        settings.findViewById(R.id.osk_height_cancel).performClick();
        idle();
        // Cancel put back the values confirmed by OK (1 and off), not the bar's or toggle's
        // starting state.
        assertEquals(1, bar.getProgress());
        assertFalse(scroll.isChecked());

        saveAs(editor, "Tilt");
        ProfileTO p = stored("Tilt");
        // Progress 1 is saved as sensitivity 5.
        assertEquals(Integer.valueOf(6 - 1), p.getSensitivity());
        assertEquals(Boolean.FALSE, p.getScrollEnabled());
    }

    /** Save names and creates the profile, which Main's wheel then shows. */
    @Test
    public void saveNewProfileReachesMainsWheel() {
        // The flag is set back to false in finally, so a failed assertion cannot leave it on for
        // later tests.
        c_2.setOwned("unlimited_profiles_and_keyboard", true);
        try {
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            main.onProfileAdd(null);
            // Main starts the editor for a result. Reusing its intent makes the editor open
            // exactly as Main opened it.
            Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
            NewProfile editor = open(started);
            tap(editor.findViewById(R.id.b5btn));
            pick(KeyCode.Enter);
            saveAs(editor, "Alpha");

            ProfileTO p = stored("Alpha");
            assertEquals(hex(KeyCode.Enter), p.getB5());
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            Intent result = shadowOf(editor).getResultIntent();
            // The result carries the new profile's identity under NEW_PROFILE, and it must equal
            // the stored one.
            assertEquals(p.getProfileIdentity(), result.getSerializableExtra("NEW_PROFILE"));

            // Hands the editor's result back to Main as its activity result would arrive. The
            // wheel is then searched for the new name.
            shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
            List<String> wheel = new ArrayList<String>();
            for (TextView row : all(main.findViewById(R.id.profileWheel), TextView.class, new ArrayList<TextView>())) {
                wheel.add(row.getText().toString());
            }
            assertTrue(wheel.toString(), wheel.contains("Alpha"));
        } finally {
            c_2.setOwned("unlimited_profiles_and_keyboard", false);
        }
    }

    /** Edit mode shows the stored keys and settings, and Save stores under the same ID. */
    @Test
    public void updateProfile() {
        int id = store("Race", STORED, 2, false);
        NewProfile editor = open(editIntent(id));
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each of the nine buttons draws the caption of its stored key, in the order of
            // BUTTONS and STORED.
            assertEquals(Arrays.asList(caption(STORED[i])), drawn(editor.findViewById(BUTTONS[i])));
        }
        // Stored D1..D4 are Up, Right, Down and Left, and are drawn up, down, left, right.
        assertEquals(Arrays.asList(caption(KeyCode.Up), caption(KeyCode.Down), caption(KeyCode.Left),
                caption(KeyCode.Right)), drawn(editor.findViewById(R.id.joystickMapper)));
        editor.findViewById(R.id.btnImSettings).performClick();
        idle();
        SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
        // Stored sensitivity 2 shows as progress 6 - 2 = 4.
        assertEquals(6 - 2, ((SeekBar) settings.findViewById(R.id.osk_height_seekbar)).getProgress());
        assertFalse(((ToggleButton) settings.findViewById(R.id.calibrate_toggle)).isChecked());
        settings.findViewById(R.id.osk_height_cancel).performClick();

        tap(editor.findViewById(R.id.b2btn));
        pick(KeyCode.Empty);
        // In edit mode Save stores at once, with no name dialog, under the same ID.
        tap(editor.findViewById(R.id.btnSave));
        assertTrue(editor.isFinishing());
        // A count still at 1 shows that Save updated the profile rather than creating a second
        // one.
        assertEquals(1, profiles.getProfilesCount());
        ProfileTO p = profiles.getButtonValues(id);
        // Picking Empty stores "0", the same as an unmapped button.
        assertEquals("0", p.getB2());
        assertEquals(hex(KeyCode.Q), p.getB1());
        assertEquals(hex(KeyCode.Left), p.getD4());
        // The settings dialog was cancelled, so sensitivity keeps its stored 2.
        assertEquals(Integer.valueOf(2), p.getSensitivity());
    }

    /** In edit mode, back with changes asks; No drops them, Yes saves them. */
    @Test
    public void backInUpdateModeAsksToSave() {
        int id = store("Race", STORED, 2, false);
        // No runs first so its check still finds the stored Tab. If Yes ran first, Home would
        // already be stored and No would prove nothing.
        for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
            // Each pass opens a fresh editor on the same stored profile.
            NewProfile editor = open(editIntent(id));
            tap(editor.findViewById(R.id.tupbtn));
            pick(KeyCode.Home);
            editor.onBackPressed();
            idle();
            click(ShadowAlertDialog.getLatestAlertDialog(), which);
            assertTrue(editor.isFinishing());
            assertEquals(hex(which == DialogInterface.BUTTON_POSITIVE ? KeyCode.Home : KeyCode.Tab),
                    profiles.getButtonValues(id).getTUp());
        }
    }

    /** In new mode, back with changes asks for a name, whose Cancel leaves; without changes back leaves. */
    @Test
    public void backInNewMode() {
        NewProfile untouched = open(newIntent());
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
        // Back with no changes finishes at once, and no dialog is ever created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        NewProfile editor = open(newIntent());
        tap(editor.findViewById(R.id.b4btn));
        pick(KeyCode.Insert);
        editor.onBackPressed();
        idle();
        // The dialog shown here is the name dialog, since a new profile has no name to save under.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // Cancel here finishes the editor. In nameFieldRules, Cancel from Save keeps it open.
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        assertEquals(0, profiles.getProfilesCount());
    }

    /** The hint hides on a touch of the layout, and at once from the second visit on. */
    @Test
    public void mappingHint() {
        NewProfile first = open(newIntent());
        View hint = first.findViewById(R.id.tap_mapper_btns);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Touches near the layout's top-left corner, at (1, 1) in its coordinates.
        tap(first.findViewById(R.id.profile_main), 1, 1);
        assertEquals(View.GONE, hint.getVisibility());

        // A second editor opened in the same test starts with the hint hidden, so hiding it
        // outlasts the first activity.
        assertEquals(View.GONE, open(newIntent()).findViewById(R.id.tap_mapper_btns).getVisibility());
    }

    // ---- rules and error paths ----

    /** Save stays disabled until the name has a non-blank character; text holding '/' is dropped. */
    @Test
    public void nameFieldRules() {
        NewProfile editor = open(newIntent());
        AlertDialog d = nameDialog(editor);
        EditText name = nameField(d);
        Button save = d.getButton(DialogInterface.BUTTON_POSITIVE);
        // Save starts disabled while the name is empty.
        assertFalse(save.isEnabled());
        name.setText("   ");
        assertFalse(save.isEnabled());
        name.setText("a/b");
        // Text containing '/' is rejected as a whole, not only the slash, so "a/b" leaves the
        // field empty.
        assertEquals("", name.getText().toString());
        name.append("Pad");
        // An insert containing '/' is also dropped, and the earlier text "Pad" stays unchanged.
        name.getText().insert(1, "x/");
        assertEquals("Pad", name.getText().toString());
        assertTrue(save.isEnabled());
        // Cancel from Save (not from back) keeps the editor open.
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
    }

    /** A name already taken, in any case, only toasts: nothing is saved and the editor stays. */
    @Test
    public void takenNameSavesNothing() {
        int id = store("Race", STORED, 2, false);
        NewProfile editor = open(newIntent());
        tap(editor.findViewById(R.id.b1btn));
        pick(KeyCode.Z);
        // "rACE" differs from the stored "Race" only in case, and that is enough for it to be
        // refused.
        saveAs(editor, "rACE");
        assertEquals("Profile name already exists.Choose different name.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, profiles.getProfilesCount());
        // Z was mapped in this editor, but the stored profile keeps Q.
        assertEquals(hex(KeyCode.Q), profiles.getButtonValues(id).getB1());
        assertFalse(editor.isFinishing());
        // "Profiles" names the ID index file, so it is taken too.
        saveAs(editor, "Profiles");
        assertEquals(1, profiles.getProfilesCount());
        assertFalse(editor.isFinishing());
    }

    /** A profile stored without joystick keys opens for editing with those labels empty. */
    @Test
    public void absentJoystickKeysShowEmptyLabels() {
        int id = store("Old", STORED, 2, false);
        // The preference file is named after the profile. Removing its D1 entry leaves a stored
        // profile with no value for that direction.
        app.getSharedPreferences("Old", Context.MODE_PRIVATE).edit().remove("D1").commit();
        NewProfile editor = open(editIntent(id));
        // The missing D1, which is the up direction, draws as an empty string. The other three
        // keep their captions.
        assertEquals(Arrays.asList("", caption(KeyCode.Down), caption(KeyCode.Left), caption(KeyCode.Right)),
                drawn(editor.findViewById(R.id.joystickMapper)));
    }
}
