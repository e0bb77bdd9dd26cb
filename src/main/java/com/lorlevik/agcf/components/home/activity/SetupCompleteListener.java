/*
 * Handles the OK button of the server-setup dialog; storing SETUP_COMPLETE stops onCreate from
 * opening that dialog on later launches.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.DialogInterface;

final class SetupCompleteListener
  implements DialogInterface.OnClickListener
{
  private Main activity;

  SetupCompleteListener(Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.preferences.setFlag("SETUP_COMPLETE", true);
  }
}
