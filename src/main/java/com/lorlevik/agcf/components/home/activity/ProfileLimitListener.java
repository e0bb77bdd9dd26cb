/*
 * Handles the buy button of the profile-limit dialog by starting the unlimited-profiles purchase
 * through the activity's purchaseUnlimited method.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.DialogInterface;

final class ProfileLimitListener
  implements DialogInterface.OnClickListener
{
  private Main activity;

  ProfileLimitListener(Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.purchaseUnlimited();
  }
}
