/*
 * Handles "yes" on the save-changes prompt; saving comes before finish and writes the current
 * mappings and settings under the ProfileID extra.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.content.DialogInterface;

final class SaveAndExitListener implements DialogInterface.OnClickListener {
    private NewProfile activity;

    SaveAndExitListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.saveProfile();
        dialog.dismiss();
        this.activity.finish();
    }

}
