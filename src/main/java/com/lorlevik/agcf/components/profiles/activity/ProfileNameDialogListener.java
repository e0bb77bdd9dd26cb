/*
 * Handles the save button of the new-profile name dialog: it creates a profile record under the
 * typed name, then stores the mapped buttons under the returned id and hands the new identity back
 * to the caller.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

final class ProfileNameDialogListener implements DialogInterface.OnClickListener {
    private NewProfile activity;
    private TextView nameInput;

    public ProfileNameDialogListener(NewProfile activity, TextView nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Add the profile to the database
        final int profileID = this.activity.profileManager.createProfile(this.nameInput.getText().toString());

        // An id of -1 is taken to mean the name already exists, so only a toast appears and the
        // editor stays open for another name.
        if (profileID != -1) {
            this.activity.profile.setProfileIdentity(new ProfileIdentityTO(profileID, this.nameInput.getText()
                    .toString().trim()));
            // Save the button values to the profile
            this.activity.profileManager.setButtonValues(this.activity.profile);
            dialog.dismiss();
            // The caller gets RESULT_OK, with the new identity under NEW_PROFILE in the activity's
            // own intent.
            this.activity.setResult(Activity.RESULT_OK,
                    this.activity.getIntent().putExtra("NEW_PROFILE", this.activity.profile.getProfileIdentity()));
            this.activity.finish();
        } else {
            Toast.makeText(this.activity.context, "Profile name already exists.Choose different name.", Toast.LENGTH_LONG).show();
        }
    }
}
