/*
 * Runs when the wifi dialog appears and removes the padding around the dialog's custom-view slot,
 * so the countdown view fills the dialog edge to edge.
 */
package com.lorlevik.agcf.components.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogShowListener
  implements DialogInterface.OnShowListener
{
  private AlertDialog dialog;

  DialogShowListener(Main activity, AlertDialog dialog)
  {
    this.dialog = dialog;
  }

  // Removes the padding around the dialog's custom view.
  @Override
  public final void onShow(DialogInterface shownDialog)
  {
    // The lookup happens in onShow because the dialog window's view tree exists only once the
    // dialog is shown.
    View customParent = (View)this.dialog.getWindow().findViewById(android.R.id.custom).getParent();
    customParent.setPadding(0, 0, 0, 0);
  }
}
