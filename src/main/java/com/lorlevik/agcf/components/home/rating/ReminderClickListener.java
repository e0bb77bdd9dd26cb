/*
 * Handles the rating dialog's later button by resetting launch_count to zero and closing the
 * dialog. The first-launch time is kept, so once the five days have passed, ten more launches
 * bring the prompt back.
 */
package com.lorlevik.agcf.components.home.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class ReminderClickListener
  implements View.OnClickListener
{
  private SharedPreferences.Editor editor;
  private Dialog dialog;

  ReminderClickListener(SharedPreferences.Editor editor, Dialog dialog)
  {
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.editor.putLong("launch_count", 0L);
    this.editor.commit();
    this.dialog.dismiss();
  }
}
