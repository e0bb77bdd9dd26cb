/*
 * Handles the rating dialog's decline button by storing dontshowagain, which makes RatingPrompt
 * skip both counting and prompting on every later launch, and then closes the dialog.
 */
package com.lorlevik.agcf.components.home.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowClickListener
  implements View.OnClickListener
{
  private SharedPreferences.Editor editor;
  private Dialog dialog;

  DontShowClickListener(SharedPreferences.Editor editor, Dialog dialog)
  {
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    // A null editor still lets the dialog close.
    if (this.editor != null)
    {
      this.editor.putBoolean("dontshowagain", true);
      this.editor.commit();
    }
    this.dialog.dismiss();
  }
}
