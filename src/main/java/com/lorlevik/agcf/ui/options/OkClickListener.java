/*
 * Saves edits: stores the inverted seek bar position and the toggle state into the dialog's
 * OptionsState, then closes the dialog. With max 100 and progress 70, the value 30 is stored.
 */
package com.lorlevik.agcf.ui.options;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

    private SettingsDialog dialog;

    OkClickListener(final SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.state.setSeekValue(dialog.seekBar.getMax() - dialog.seekBar.getProgress());
        dialog.state.setEnabled(dialog.toggle.isChecked());
        dialog.dismiss();
    }
}
