/*
 * Opens the Play activity's options menu from the on-screen options button. On extra-large screens
 * it first rewrites the configuration's size bits to large, and onPrepareOptionsMenu sets them
 * back to extra-large.
 */
package com.lorlevik.agcf.components.play.activity;

import android.content.res.Configuration;
import android.view.View;

final class OptionsMenuClickListener implements View.OnClickListener {

    private Play play;

    OptionsMenuClickListener(final Play play) {
        this.play = play;
    }

    @Override
    public final void onClick(final View v) {
        if (this.play.largeScreen) {
            final Configuration config = this.play.getResources().getConfiguration();
            config.screenLayout &= ~Configuration.SCREENLAYOUT_SIZE_XLARGE;
            config.screenLayout |= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        this.play.openOptionsMenu();
    }
}
