package com.lorlevik.agcf.components.profiles.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

/**
 * Save in the name dialog: creates the profile row, then stores the mappings under the new ID.
 */
final class ProfileNameDialogListener implements DialogInterface.OnClickListener {
    private NewProfile profile;
    private TextView nameInput;

    public ProfileNameDialogListener(NewProfile profile, TextView nameInput) {
        this.profile = profile;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Add the profile to the database
        final int profileID = this.profile.profileManager.createProfile(this.nameInput.getText().toString());

        // A return of -1 means the name is taken. Only a toast is shown, and nothing is saved.
        if (profileID != -1) {
            this.profile.profile.setProfileIdentity(new ProfileIdentityTO(profileID, this.nameInput.getText()
                    .toString().trim()));
            // Save the button values to the profile
            this.profile.profileManager.setButtonValues(this.profile.profile);
            dialog.dismiss();
            // The new identity goes back to the caller as "NEW_PROFILE" in the result intent.
            this.profile.setResult(Activity.RESULT_OK,
                    this.profile.getIntent().putExtra("NEW_PROFILE", this.profile.profile.getProfileIdentity()));
            this.profile.finish();
        } else {
            Toast.makeText(this.profile.context, "Profile name already exists.Choose different name.", Toast.LENGTH_LONG).show();
        }
    }
}
