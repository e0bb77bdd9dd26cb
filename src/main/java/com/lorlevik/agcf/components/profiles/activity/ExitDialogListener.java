/*
 * Handles the "no" answer to the save-changes prompt: the dialog closes and the editor finishes
 * without writing the current mappings.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private NewProfile activity;

    ExitDialogListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
