/*
 * Hosts the play screen. onCreate reads a profile id from the launching intent and loads that
 * profile's hex key codes. It then wires buttons, joystick, tilt controller, scroll strips,
 * touchpad and keyboard to one shared ConnectionPlaceholder. Global toggles live in static
 * ServerStorage fields: the options menu flips them, and onCreate, onResume and
 * onPrepareOptionsMenu read them back. onResume takes the accelerometer listener and, when set,
 * the wake lock; onPause drops both, releases held tilt keys and sends the escape packet as a down
 * and then an up message. Calibration runs through CalibrationTask on a one-second Timer.
 */
package com.lorlevik.agcf.components.play.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.b.a.a.a.h;
import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.play.activity.layout.MultiTouchDispatcher;
import com.lorlevik.agcf.components.play.controls.ButtonKeyHandler;
import com.lorlevik.agcf.components.play.controls.PointerTouchListener;
import com.lorlevik.agcf.components.play.controls.ScrollTouchListener;
import com.lorlevik.agcf.components.play.controls.TiltController;
import com.lorlevik.agcf.components.play.controls.VolumeKeyHandler;
import com.lorlevik.agcf.components.play.input.Controllable;
import com.lorlevik.agcf.components.profiles.business.KeyCodeToGuiMapper;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.customviews.buttonview.ButtonController;
import com.lorlevik.agcf.customviews.buttonview.ButtonView;
import com.lorlevik.agcf.customviews.joystickview.JoystickController;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.customviews.keyboard.KeyboardView;
import com.lorlevik.agcf.customviews.overscroll.OverScrollEffect;
import com.lorlevik.agcf.customviews.scroll.ScrollView;
import com.lorlevik.agcf.customviews.touchpad.TouchPadView;
import com.lorlevik.agcf.services.network.KeyCode;
import com.lorlevik.agcf.services.network.ServerStorage;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;
import com.lorlevik.agcf.services.keys.PacketConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The play activity
 *
 */
public class Play extends BaseActivity {

    /**
     * Used to resize layout
     */
    boolean largeScreen;
    /**
     * Key handler
     */
    private Controllable keyInput;
    
    /**
     * Key event handler
     */
    private VolumeKeyHandler keyEventHandler;
    
    /**
     * Joystick
     */
    private JoystickView joystickView;
    
    /**
     * Joystick controller
     */
    private JoystickController joystickController;
    
    /**
     * Handles motion sensor input
     */
    private TiltController motionController;
    
    /**
     * Multi-touch dispatcher
     */
    private MultiTouchDispatcher layoutHelper;
    
    /**
     * ESC key packet
     */
    private final MessagePacket packet = PacketConstants.escapeKeyPacket;
    
    /**
     * Button controller
     */
    private ButtonController buttonController;
    
    /**
     * Keep track of profile buttons
     */
    private final List buttonViews = new ArrayList();
    
    /**
     * Scroll strips; they are made visible and given listeners only when the profile enables
     * scrolling.
     */
    private ScrollView leftScrollView, rightScrollView;
    
    /**
     * All button views ids
     */
    private final int[] buttonIds = new int[] {
        R.id.button_bottom,
        R.id.button_right,
        R.id.button_center,
        R.id.button_left,
        R.id.button_top
    };
    
    /**
     * Motion sensor input
     */
    private SensorManager sensorManager;
    /**
     * Used only in onCreate to create wakeLock.
     */
    private PowerManager powerManager;

    
    /**
     * TouchPad input
     */
    private TouchPadView touchPadView;
    
    /**
     * Keyboard
     */
    private KeyboardView keyboardView;
    
    /**
     * Left and right click buttons
     */
    private ButtonView leftClickButton, rightClickButton;
    /**
     * Profile storage
     */
    private ProfileManager profileManager;

    /**
     * Keeps the phone from shutting off
     */
    private PowerManager.WakeLock wakeLock = null;


    /**
     * Used to determine if sensor is calibrating or not
     */
    private boolean calibrating = false;

    /**
     * Connection placeholder shared by the controllers
     */
    private ConnectionPlaceholder connectionHolder = new ConnectionPlaceholder();

    /**
     * Binds the five profile buttons by reflection. Each view's tag names a ProfileTO getter
     * suffix, so a tag of "Top" calls getTop. The hex string that getter returns becomes a key
     * packet, which replaces the tag. Buttons whose lookup or parse fails are left unbound and are
     * not added to buttonViews. The two mouse-click buttons then get fixed packets.
     */
    private void bindButtons(final ProfileTO profile) {
        /*
         * Translator for key codes to GUI labels
         */
        final KeyCodeToGuiMapper mapper = new KeyCodeToGuiMapper(getResources());

        // The bound of five matches the length of buttonIds.
        for (int i = 0; i < 5; i++) {
            // Find a button view
            final ButtonView button = (ButtonView) findViewById(this.buttonIds[i]);

            // A value such as "1B" parses to 27. A malformed or null string throws
            // NumberFormatException, a subclass of IllegalArgumentException, which is caught below
            // and skips that button.
            try {
                // Get the corresponding method to each button, example getTop
                final Method m = ProfileTO.class.getMethod(
                    "get" + button.getTag().toString());

                // Button values are stored as HEX strings
                final Integer buttonValue = Integer.valueOf((String)
                    m.invoke(profile), 16);
                
                // Set up button with a key code from database and binds listener
                button.setTag(new MessagePacket(buttonValue,
                    MessageType.KEY_BUTTON));
                
                // Add button text according to keycode value (ui related)
                button.setLabel(
                    mapper.translateKeyCode(KeyCode.fromCode(buttonValue)));
                // All buttons share the ButtonController built in onCreate, so buttonController
                // must exist before bindButtons is called.
                button.setController(this.buttonController);
                button.invalidate();
                this.buttonViews.add(button);
            } catch (final IllegalArgumentException e) {
                continue;
            } catch (final SecurityException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InvocationTargetException e) {
            } catch (final NoSuchMethodException e) {
            }
        }
        // The mouse buttons take constant press packets rather than profile values, so they are
        // set the same way for every profile.
        this.leftClickButton = (ButtonView) findViewById(R.id.button_leftclick);
        this.leftClickButton.setLabel("Left Clk");
        this.leftClickButton.setTag(PacketConstants.leftButtonPress);
        this.leftClickButton.setController(this.buttonController);
        this.leftClickButton.invalidate();

        this.rightClickButton = (ButtonView) findViewById(R.id.button_rightclick);
        this.rightClickButton.setLabel("Right Clk");
        this.rightClickButton.setTag(PacketConstants.rightButtonPress);
        this.rightClickButton.setController(this.buttonController);
        this.rightClickButton.invalidate();
    }

    /**
     * Handles visibility of keyboard
     * @param visible
     */
    private void setKeyboardVisible(final boolean visible) {

        this.keyboardView.setEnabled(visible);
        // The static flag carries the keyboard state to the next onCreate and to
        // onPrepareOptionsMenu.
        ServerStorage.keyboardEnabled = visible;
        this.keyboardView.setVisibility(visible ? View.VISIBLE : View.GONE);


        // Keeps the dispatcher's set of views in step with the keyboard's enabled state. Both
        // layoutHelper and keyboardView must already exist, which is why onCreate calls this last.
        if (!this.keyboardView.isEnabled()) {
            this.layoutHelper.remove(this.keyboardView);
        } else {
            this.layoutHelper.add(this.keyboardView);
        }
    }

    /**
     * Toggles between landscape and reverse landscape orientation
     */
    private void toggleOrientation() {
        
        if (Build.VERSION.SDK_INT > 8) {
            // LANDSCAPE becomes REVERSE_LANDSCAPE, and any other requested value, including the
            // unspecified default, becomes LANDSCAPE.
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final void onFeatureUnlocked(final String featureID, final h result) {
        super.onFeatureUnlocked(featureID, result);
        
        // Only this feature id unlocks extra keyboard layouts; other ids get just the base class
        // handling.
        if ("unlimited_profiles_and_keyboard".equals(featureID)) {
            this.keyboardView.layoutPager.unlockLayouts();
        }
    }

    @Override
    protected final void onDisconnected() {
        // Closes the play screen once the connection drops.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Every key event goes through normal dispatch and then to VolumeKeyHandler. Returning
        // true marks it consumed whatever either of them did.
        super.dispatchKeyEvent(keyEvent);
        this.keyEventHandler.dispatchKey(keyEvent);
        return true;
    }

    /**
     * Handles layout visibility
     * @param v
     */
    public void helpButtonActions(final View v) {
        // The action is chosen by comparing the clicked button's label with the next and done
        // strings, so any other label does nothing.
        final Button button = (Button)v;

        final View helpView = findViewById(R.id.help_layout_container);
        final View switcher = helpView.findViewById(R.id.help_flipper_holder);
        // The switcher is reached as the flipper holder's parent, so the layout must keep that
        // holder as a direct child of the ViewSwitcher.
        final ViewSwitcher viewSwitcher = (ViewSwitcher) switcher.getParent();

        if (button.getText().equals(getResources().getString(R.string.help_next_text))) {
            viewSwitcher.showNext();
        } else if (button.getText().equals(getResources().getString(R.string.help_done_text))) {
            helpView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the keyboard layout
     * @param v
     */
    public void onBackClick(final View v) {
        this.keyboardView.layoutPager.switchLayout();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // Extra large screen on Honeycomb and newer
        this.largeScreen = Build.VERSION.SDK_INT >= 11
            && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) > 0;

        // Swap orientation if set
        if(ServerStorage.orientationSwapped){
            // The saved swap is re-applied on every creation; the tilt buttons are swapped to
            // match further down.
            toggleOrientation();
        }

        // Remove title and start play
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title removal and fullscreen flags are set before setContentView, which a window
        // feature request must precede.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.play);
        
        final View helpView = findViewById(R.id.help_layout_container);
        // The help overlay starts hidden; helpButtonActions steps through it and hides it again.
        helpView.setVisibility(View.GONE);


        // One ButtonKeyHandler, given the escape and enter packets, backs VolumeKeyHandler, which
        // receives every key event from dispatchKeyEvent.
        this.keyInput =
            new ButtonKeyHandler(connectionHolder,
                PacketConstants.escapeKeyPacket, PacketConstants.enterKeyPacket);
            
        this.keyEventHandler = new VolumeKeyHandler(this.keyInput);
        
        this.sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        this.powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // The dim-screen wake lock is only created here; onResume acquires it when keepLightsOn is
        // set, and onPause releases it.
        this.wakeLock = this.powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK,
                getClass().getSimpleName());

        this.profileManager = new ProfileManager(getApplicationContext());
        
        // Filled drawable for buttons
        ButtonView.setFilled(true);
        
        // This must be created before bindButtons, which hands it to each profile button.
        this.buttonController = new ButtonController(connectionHolder);
        
        final ImageView optionsButton = (ImageView)findViewById(R.id.options_button);
        optionsButton.setOnClickListener(new OptionsMenuClickListener(this));

        /*
         * The root layout, contains all the other layouts
         */
        final RelativeLayout layout = (RelativeLayout)
            findViewById(R.id.activity_mouse);

        // Get the setting passed by the previous Activity
        final ProfileIdentityTO startProfile =
            (ProfileIdentityTO) getIntent().getSerializableExtra(
                "PROFILE");
            
        // Exit if no setting is selected
        if  (startProfile == null) {
            
            // Without a PROFILE extra there is nothing to bind, so the hint is shown and the
            // activity finishes. The return is what stops bindButtons running on a null profile,
            // and it leaves joystick, tilt controller, keyboard and layoutHelper unset.
            Toast.makeText(this, R.string.profile_selection_hint,
                Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Fetch the settings values from database
        final ProfileTO buttonValues =
            this.profileManager.getButtonValues(startProfile.getProfileID());
            
        // Bind the buttons
        bindButtons(buttonValues);


        // Filled drawable joystick
        JoystickView.setFilled(true);

        // Bind the joystick input handler and packets
        final MessagePacket d4Packet = new MessagePacket(
            Integer.valueOf(buttonValues.getD4(), 16).intValue(),
            MessageType.KEY_BUTTON);
            
        // Each direction's hex string is parsed in base 16, so "26" gives 38. Unlike in
        // bindButtons, a malformed value raises NumberFormatException that nothing here catches.
        final MessagePacket d2Packet = new MessagePacket(
            Integer.valueOf(buttonValues.getD2(), 16).intValue(),
            MessageType.KEY_BUTTON);
            
        final MessagePacket d1Packet = new MessagePacket(
            Integer.valueOf(buttonValues.getD1(), 16).intValue(),
            MessageType.KEY_BUTTON);
            
        final MessagePacket d3Packet = new MessagePacket(
            Integer.valueOf(buttonValues.getD3(), 16).intValue(),
            MessageType.KEY_BUTTON);
            
        // The packets are passed as d4, d2, d1, d3, not in numeric order, so this order must match
        // JoystickController's parameter positions.
        this.joystickController =
            new JoystickController(connectionHolder,
                d4Packet, d2Packet, d1Packet, d3Packet);

        // Bind the joystick
        this.joystickView = (JoystickView) findViewById(R.id.joystick);
        this.joystickView.setController(this.joystickController);
        
        // TiltController packets
        final MessagePacket tLeftPacket = new MessagePacket(
            Integer.valueOf(buttonValues.getTLeft(), 16).intValue(),
            MessageType.KEY_BUTTON);
        final MessagePacket tRightPacket = new MessagePacket(
            Integer.valueOf(buttonValues.getTRight(), 16).intValue(),
            MessageType.KEY_BUTTON);
        final MessagePacket tUpPacket = new MessagePacket(
            Integer.valueOf(buttonValues.getTUp(), 16).intValue(),
            MessageType.KEY_BUTTON);
        final MessagePacket tDownPacket = new MessagePacket(
            Integer.valueOf(buttonValues.getTDown(), 16).intValue(),
            MessageType.KEY_BUTTON);
            
        // The left and right packets are passed twice, so both of those tilt pairs send the same
        // keys. Sensitivity comes from the profile.
        this.motionController = new TiltController(connectionHolder,
            tLeftPacket, tRightPacket,
            tLeftPacket, tRightPacket,
            tUpPacket, tDownPacket,
            (OverScrollEffect) findViewById(R.id.overscroll_top),
            buttonValues.getSensitivity());

        // Matches the orientation toggle above. The menu_setup case swaps orientation and buttons
        // together, so a recreated screen stays consistent.
        if(ServerStorage.orientationSwapped){
            motionController.swapButtons();
        }


        if (ServerStorage.motionControlsEnabled) {
            // The accelerometer is registered at game rate only while motion controls are on;
            // onResume registers it again under the same condition.
            this.sensorManager.registerListener(this.motionController,
                this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        }

        // Enable right and left scrollView views
        this.leftScrollView = (ScrollView) findViewById(R.id.scroll_left);
        this.rightScrollView = (ScrollView) findViewById(R.id.scroll_right);
        
        // With scrolling off, the strips keep their layout visibility and get no listeners.
        if (buttonValues.getScrollEnabled()) {
            this.rightScrollView.setVisibility(View.VISIBLE);
            this.leftScrollView.setVisibility(View.VISIBLE);
            
            // Input controller
            final ScrollTouchListener left = new ScrollTouchListener(connectionHolder);
            // Each strip gets its own listener, both on the shared connection holder.
            final ScrollTouchListener right = new ScrollTouchListener(connectionHolder);
            
            this.leftScrollView.setListener(left);
            this.rightScrollView.setListener(right);
        }
        
        // Enable the touchpad with modes
        this.touchPadView = (TouchPadView) findViewById(R.id.touchpad);
        
        // Initialize the controller
        final PointerTouchListener touchpadController =
            new PointerTouchListener(connectionHolder);
            
        // The pointer listener reads its mode from the touchpad, and the touchpad forwards touches
        // to that listener, so the two are wired both ways.
        touchpadController.setModeSource(this.touchPadView);
        this.touchPadView.setListener(touchpadController);
        
        // Link indicator
        this.touchPadView.setIndicator(
            (ImageView) findViewById(R.id.touch_control_indicator));
            
        // MultiTouchDispatcher for the root layout
        this.layoutHelper = new MultiTouchDispatcher(layout);
        
        // Keyboard setup
        this.keyboardView = (KeyboardView) findViewById(R.id.keyboard);

        // The keyboard sends through the same placeholder. setKeyboardVisible runs after
        // layoutHelper exists because it adds or removes the keyboard there.
        this.keyboardView.setConnection(connectionHolder);
        setKeyboardVisible(ServerStorage.keyboardEnabled);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.play, menu);
        return true;
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }

    /**
     * Switches the keyboard layout
     * @param v
     */
    public void onNextClick(final View v) {
        this.keyboardView.layoutPager.switchLayout();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Each case flips a global ServerStorage flag or runs a one-shot action. Every item, known
        // or not, returns true.
        switch (item.getItemId()) {
            case R.id.menu_enable_motion_controls:
                // If using motion controller then we must turn it off
                if (ServerStorage.motionControlsEnabled) {
                    // Turning off unregisters the sensor, releases held tilt keys so none stays
                    // pressed, and clears tiltCalibrated.
                    this.sensorManager.unregisterListener(this.motionController);
                    this.motionController.releaseHeldButtons();
                    ServerStorage.tiltCalibrated = false;
                }
                else {
                    this.sensorManager.registerListener(this.motionController,
                    this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_GAME);
                }

                // The flag flips only after the branch above has read its old value.
                ServerStorage.motionControlsEnabled = !ServerStorage.motionControlsEnabled;
                item.setChecked(ServerStorage.motionControlsEnabled);
                break;
                
            case R.id.menu_keyboard_enabled:
                // The check mark is flipped first and then read back, so the keyboard follows the
                // new mark.
                item.setChecked(!item.isChecked());
                setKeyboardVisible(item.isChecked());

                break;
                
            case R.id.menu_keep_lights_on:

                // Only flips the flag; onResume reads it when it next takes the wake lock.
                ServerStorage.keepLightsOn = !ServerStorage.keepLightsOn;
                item.setChecked(ServerStorage.keepLightsOn);
                break;
                
             
             case R.id.menu_calibrate:
                 // Each selection starts a fresh Timer with zero delay and a one-second period.
                 // Ticks at 0, 1 and 2 seconds show 3, 2 and 1, and the tick at 3 seconds finds
                 // zero and cancels it.
                 final Timer timer = new Timer();

                 timer.schedule(new CalibrationTask(this, timer), 0,1000);

                 break;
                 
            case R.id.menu_setup:
                // Orientation, tilt mapping and the saved flag change together, so the restore in
                // onCreate matches the current screen.
                toggleOrientation();
                motionController.swapButtons();
                ServerStorage.orientationSwapped = !ServerStorage.orientationSwapped;
                break;

        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // motionController is null if onCreate returned before building it.
        if (this.motionController != null) {
            this.motionController.releaseHeldButtons();
        }
        // Unregistering happens whether or not motion controls are on; onResume registers again
        // only when they are.
        this.sensorManager.unregisterListener(this.motionController);

        // Releases only a lock that is held, since onResume acquires it only when keepLightsOn is
        // set.
        if((this.wakeLock != null) && (connectionHolder != null) && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

        // This mutates the shared PacketConstants.escapeKeyPacket object, which ButtonKeyHandler
        // also holds. The packet is sent down and then up straight through Connection, which
        // leaves its type at KEY_BUTTON_UP.
        this.packet.setType(MessageType.KEY_BUTTON_DOWN);
        Connection.send(this.packet.getBytes());
        this.packet.setType(MessageType.KEY_BUTTON_UP);
        Connection.send(this.packet.getBytes());
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        
        // Undoes OptionsMenuClickListener's change. Clearing LARGE's bits (3) and then OR-ing
        // XLARGE (4) turns a size of 3 back into exactly 4.
        if (this.largeScreen) {
            final Configuration config = getResources().getConfiguration();
            config.screenLayout &= ~Configuration.SCREENLAYOUT_SIZE_LARGE;
            config.screenLayout |= Configuration.SCREENLAYOUT_SIZE_XLARGE;
        }


        // Check marks are reset from ServerStorage every time the menu opens, so they show the
        // global state rather than each item's last toggle.
        final MenuItem kbToggle = menu.findItem(R.id.menu_keyboard_enabled);
        kbToggle.setChecked(ServerStorage.keyboardEnabled);

        final MenuItem motionControllerToggle = menu.findItem(R.id.menu_enable_motion_controls);
        motionControllerToggle.setChecked(ServerStorage.motionControlsEnabled);
        
        final MenuItem lightToggle = menu.findItem(R.id.menu_keep_lights_on);
        lightToggle.setChecked(ServerStorage.keepLightsOn);

        return true;
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(getClass().getSimpleName(), "Restoring state");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "Resuming");
        
        if (this.layoutHelper != null) { 
            // Resets the dispatcher before input resumes.
            this.layoutHelper.cancelAll();
        }

        if (this.sensorManager != null) {
            // Re-registers the listener that onPause removed, only while motion controls are on.
            if(ServerStorage.motionControlsEnabled) {
                this.sensorManager.registerListener(this.motionController,
                    this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }

        // Prevent phone from suspending, if the keep-lights-on option is checked
        if(this.wakeLock != null && ServerStorage.keepLightsOn) {
            // Pairs with the release in onPause, so the lock is held only while the screen is in
            // the foreground.
            this.wakeLock.acquire();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }
}
