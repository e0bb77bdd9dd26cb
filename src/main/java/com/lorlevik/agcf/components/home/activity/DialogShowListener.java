package com.lorlevik.agcf.components.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

final class DialogShowListener
  implements DialogInterface.OnShowListener
{
  private AlertDialog dialog;

  DialogShowListener(Main paramMain, AlertDialog paramAlertDialog)
  {
    this.dialog = paramAlertDialog;
  }

  // Removes the padding around the dialog's custom view.
  @Override
  public final void onShow(DialogInterface paramDialogInterface)
  {
    // Runs on show because the dialog's window views exist only then. The padding is cleared on
    // the parent of the custom frame.
    View localView = (View)((FrameLayout)this.dialog.getWindow().findViewById(android.R.id.custom)).getParent();
    localView.setPadding(0,0, 0, 0);
  }
}
