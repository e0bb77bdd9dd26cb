package com.lorlevik.agcf.components.home.activity;

import android.content.DialogInterface;

final class ProfileLimitListener
  implements DialogInterface.OnClickListener
{
  private Main activity;

  ProfileLimitListener(Main paramMain)
  {
    this.activity = paramMain;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Positive button of the profile-limit dialog. It calls the inherited purchase flow.
    this.activity.purchaseUnlimited();
  }
}
