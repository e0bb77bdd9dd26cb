/*
 * Forwards a tap on the dialog's purchase button to the owning BaseActivity's purchaseUnlimited.
 * The owner must be a BaseActivity, or the cast fails.
 */
package com.lorlevik.agcf.ui.dialog;

import android.view.View;

import com.lorlevik.agcf.BaseActivity;

final class PurchaseClickListener implements View.OnClickListener {

    private ChoiceDialog dialog;

    PurchaseClickListener(final ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((BaseActivity) dialog.getOwnerActivity()).purchaseUnlimited();
    }
}
