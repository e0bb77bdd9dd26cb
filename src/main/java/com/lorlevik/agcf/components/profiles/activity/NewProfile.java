package com.lorlevik.agcf.components.profiles.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.profiles.business.KeyCodeToGuiMapper;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.customviews.buttonview.ButtonView;
import com.lorlevik.agcf.customviews.joystickview.JoystickView;
import com.lorlevik.agcf.services.network.KeyCode;
import com.lorlevik.agcf.services.preferences.FirstRunPrefs;
import com.lorlevik.agcf.ui.dialog.ChoiceDialog;
import com.lorlevik.agcf.ui.options.OptionsState;
import com.lorlevik.agcf.ui.options.SettingsDialog;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates a new mapping profile, or edits the one given by the "ProfileID" extra when the
 * "updateMode" extra is true.
 */
public class NewProfile extends BaseActivity {
	
	/** Handles saving profiles. */
	ProfileManager profileManager;

	/** Context of this activity. */
	Context context;

	/** Contains all button mappings for this new profile */
	ProfileTO profile = new ProfileTO();

	/** Dialog used for mapping a button. */
	ChoiceDialog mapDialog;

	/** Dialog used for choosing sensitivity and scroll. */
	SettingsDialog settingsDialog;

	/** View for the button that needs to be mapped */
	View pendingButton = null;

	/** Object containing hint information management */
	private FirstRunPrefs hintChecker;
	
	/** Whether or not this activity is in update mode */
	private boolean updateMode;

	/** Matches Keys to GUI display values. */
	KeyCodeToGuiMapper keyMapper;

	/** The profile as it was when the activity was set up, used to detect changes. */
	private ProfileTO savedProfile;

	/** Sensitivity data holder */
	private OptionsState sensitivitySettings;
	
	/**
	 * The listeners below read and write this activity's package-private fields: profile,
	 * pendingButton, mapDialog and keyMapper.
	 */
	private KeyMapTouchListener keyTouchListener = new KeyMapTouchListener(this);
	
	private InputFilter slashFilter = new SlashInputFilter(this);

	/**
	 * Finishes or prompts for the creation of a profile, depending on how it was started.
	 * 
	 * @param finishOnCancel
	 *            finish this activity if Cancel is clicked in the profile name dialog
	 */
	final void finishOrPromptName(boolean finishOnCancel) {
        // The dialog's current sensitivity and scroll settings are copied in first so that they
        // are stored with the mappings.
        profile.setSensitivity(settingsDialog.getState().getSeekValue());
        profile.setScrollEnabled(settingsDialog.getState().isEnabled());
		
		// In update mode the profile is saved under its existing ID with no name prompt. Otherwise
		// the user is asked for a name first.
		if (this.updateMode) {
			this.saveProfile();
			this.finish();
		} else {
        	final EditText editProfileName = (EditText) LayoutInflater.from(this.context).inflate(R.layout.edit_profile_name, null);
         	final Button saveButton = new AlertDialog.Builder(this.context)
				.setPositiveButton(R.string.saveProfile, new ProfileNameDialogListener(this, editProfileName))
				.setNegativeButton(android.R.string.cancel, new FinishOnDismissListener(this, finishOnCancel))
				.setView(editProfileName).show()
				.getButton(DialogInterface.BUTTON_POSITIVE);
         	// Save stays disabled until the name contains a non-whitespace character.
         	saveButton.setEnabled(false);
         	
            // Asign filter
         	editProfileName.setFilters(new InputFilter[] { this.slashFilter });
            
         	// Asign listener for that empty names can't be saved.
         	editProfileName.addTextChangedListener(new ButtonEnableWatcher(this, saveButton));
        }
	}

	/**
	 * Hides the hint
	 */
	final void hideHint() {
		findViewById(R.id.tap_mapper_btns).setVisibility(View.GONE);
	}

	/**
	 * Saves the profile in the database
	 */
	final void saveProfile() {
		profile.setSensitivity(settingsDialog.getState().getSeekValue());
        profile.setScrollEnabled(settingsDialog.getState().isEnabled());
		// The ID comes from the intent and is -1 when the extra is absent.
		profile.setProfileIdentity(new ProfileIdentityTO(getIntent().getIntExtra("ProfileID", -1)));
		profileManager.setButtonValues(profile);
	}

	/**
	 * Called when the back button is clicked
	 */
	public void onBackClick(View v) {
		this.mapDialog.showNextPage();
	}

	@Override
	public void onBackPressed() {
        profile.setSensitivity(this.settingsDialog.getState().getSeekValue());
        profile.setScrollEnabled(this.settingsDialog.getState().isEnabled());
		// The settings are copied first, so a change only to sensitivity or scroll also counts as
		// a change against the snapshot taken in onCreate.
		boolean changesMade = !this.savedProfile.equals(this.profile);

		if (changesMade) {
			if (this.updateMode) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.saveChanges);
				builder.setMessage(R.string.saveConfirmation);

				builder.setPositiveButton(android.R.string.yes, new SaveAndExitListener(this));

				builder.setNegativeButton(android.R.string.no, new ExitDialogListener(this));

				builder.create().show();
			} else {
				// Passing true means that Cancel in the name dialog also leaves the activity,
				// dropping the new mappings.
				this.finishOrPromptName(true);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// If the command for this activity was to update button values.
		this.updateMode = this.getIntent().getBooleanExtra("updateMode", false);

		this.setContentView(R.layout.new_profile);

        // Init dialogs
		context = this;
		this.profileManager = new ProfileManager(this);
		this.mapDialog = new ChoiceDialog(this.context, "Choose a button to Map", null, true);
		this.settingsDialog = new SettingsDialog(this.context);
		this.hintChecker = new FirstRunPrefs(this);
		this.keyMapper = new KeyCodeToGuiMapper(getResources());

        // Button groups
		int[] topBtnIds = { R.id.b3btn, R.id.b1btn, R.id.b2btn };
		int[] frontBtnIds = { R.id.b4btn, R.id.b5btn, R.id.tdownbtn, R.id.tleftbtn, R.id.trightbtn, R.id.tupbtn };
		// Each ButtonView's tag is the ProfileTO getter suffix: tag "B3" reads getB3().
		int[] buttonIds = { topBtnIds[0], topBtnIds[1], topBtnIds[2], frontBtnIds[0], frontBtnIds[1], frontBtnIds[2],
				frontBtnIds[3], frontBtnIds[4], frontBtnIds[5] };

        // Joystick
        final JoystickView joystick = (JoystickView) findViewById(R.id.joystickMapper);
        joystick.setListener(new JoystickDirectionListener(this));

		this.settingsDialog.setCancelable(false);

        // Initialize default values.
		this.settingsDialog.getState().setSeekValue(3);
		this.settingsDialog.getState().setEnabled(true);
        profile.setSensitivity(settingsDialog.getState().getSeekValue());
        profile.setScrollEnabled(settingsDialog.getState().isEnabled());

        // Asiging handlers...
        final Button settingsButton = (Button) findViewById(R.id.btnImSettings);
        settingsButton.setOnClickListener(new ShowMapperListener(this));

		if (this.updateMode) {
			// The stored profile replaces the blank one, and the dialog settings are set to match
			// it.
			profile = this.profileManager.getButtonValues(this.getIntent().getIntExtra("ProfileID", -1));
            sensitivitySettings = settingsDialog.getState();
			sensitivitySettings.setSeekValue(profile.getSensitivity());
			sensitivitySettings.setEnabled(profile.getScrollEnabled());
		}

        // Store what is now saved to check if changes were made.
		this.savedProfile = this.profile.clone();

        // Update Buttons
        ButtonView.setPlayMode(false);
        for (int i = 0; i < buttonIds.length; i++) {
            final ButtonView button = (ButtonView) findViewById(buttonIds[i]);

            try {
                // Stored values are hex strings. "1F" parses to 31, which is looked up with
                // KeyCode.fromCode.
                final Integer value = Integer.parseInt(
                        (String) profile.getClass().getMethod("get" + button.getTag()).invoke(profile), 16);
                if (value != null) {
                    button.setLabel(this.keyMapper.translateKeyCode(KeyCode.fromCode(value)));
                }
            } catch (IllegalArgumentException e) {
                // NumberFormatException is an IllegalArgumentException, so a null or non-hex
                // stored value shows an empty label.
                button.setLabel("");
            } catch (SecurityException e) {
                // The short labels in this and the following handlers show which reflection
                // failure happened.
                button.setLabel("SE");
            } catch (IllegalAccessException e) {
                button.setLabel("IAE");
            } catch (NoSuchMethodException e) {
                button.setLabel("NME");
            } catch (InvocationTargetException e) {
                button.setLabel("ITE");
            }

            button.setOnTouchListener(new MappingButtonTouchListener(this, button));
        }

        // Update Joystick
		if (this.updateMode) {
			// Joystick labels are filled only in update mode. A new profile keeps the view's own
			// labels.
			JoystickView.setPlayMode(false);
			joystick.setUpLabel(this.keyMapper.translateKeyCode(KeyCode.fromCode(Integer.parseInt(profile.getD1(), 16))));
			joystick.setDownLabel(this.keyMapper.translateKeyCode(KeyCode.fromCode(Integer.parseInt(profile.getD3(), 16))));
			joystick.setLeftLabel(this.keyMapper.translateKeyCode(KeyCode.fromCode(Integer.parseInt(profile.getD4(), 16))));
			joystick.setRightLabel(this.keyMapper.translateKeyCode(KeyCode.fromCode(Integer.parseInt(profile.getD2(), 16))));
		}
		
        // Save button
		final Button save = (Button) findViewById(R.id.btnSave);
		save.setText(R.string.saveProfile);
		save.setOnTouchListener(new FinishOnTouchListener(this));

		// Hiding hint if runned before
		if (this.hintChecker.checkAndMarkFirstRun()) {
			this.hideHint();
		}

        // Hide hint if you press the layout
		findViewById(R.id.profile_main).setOnTouchListener(new HideHintOnTouchListener(this));
	}

	/**
	 * Called when finished selecting a button
	 * 
	 * @param v
     *              button that's touched
	 */
	public void onKeyPress(View v) {
		// Applies the chosen key view v to pendingButton. A null event is passed because
		// KeyMapTouchListener never reads it.
		this.keyTouchListener.onTouch(v, null);
		this.mapDialog.dismiss();
	}

	/**
	 * Called when the next button is pressed
	 */
	public void onNextClick(View view) {
		this.mapDialog.showNextPage();
	}
}
