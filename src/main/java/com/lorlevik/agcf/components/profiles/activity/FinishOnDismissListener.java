/*
 * Handles the cancel button of the profile name dialog: it always closes the dialog, and also
 * finishes the editor only when built with finishOnClick true, as on the back-key path.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnClickListener {
    private NewProfile activity;
    private boolean finishOnClick;

    FinishOnDismissListener(NewProfile activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (this.finishOnClick) {
            this.activity.finish();
        }
    }
}
