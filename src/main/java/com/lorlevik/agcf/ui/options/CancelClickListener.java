/*
 * Discards edits: closes the settings dialog, then resets the seek bar and the toggle from its
 * OptionsState. The seek bar value is inverted the same way as in SettingsDialog.onCreate.
 */
package com.lorlevik.agcf.ui.options;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private SettingsDialog dialog;

    CancelClickListener(final SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        dialog.seekBar.setProgress(dialog.seekBar.getMax() - dialog.state.getSeekValue());
        dialog.toggle.setChecked(dialog.state.isEnabled());
    }
}
