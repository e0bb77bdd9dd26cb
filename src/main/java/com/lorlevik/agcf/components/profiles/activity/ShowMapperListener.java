/*
 * Opens the settings dialog for sensitivity and scroll; its state is copied into the profile on
 * save or back.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.view.View;

final class ShowMapperListener implements View.OnClickListener {
    private NewProfile activity;

    ShowMapperListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.settingsDialog.show();
    }
}
