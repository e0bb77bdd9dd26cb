package com.lorlevik.agcf.components.home.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class ReminderClickListener
  implements View.OnClickListener
{
  private SharedPreferences.Editor editor;
  private Dialog dialog;

  ReminderClickListener(SharedPreferences.Editor paramEditor, Dialog paramDialog)
  {
    this.editor = paramEditor;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only the count is reset and date_firstlaunch is kept, so the dialog returns after ten more
    // launches.
    this.editor.putLong("launch_count", 0L);
    this.editor.commit();
    this.dialog.dismiss();
  }
}
