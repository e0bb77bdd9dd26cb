package com.lorlevik.agcf.components.home.activity;

import android.content.DialogInterface;

import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

final class ProfileDeleteListener
  implements DialogInterface.OnClickListener
{
  private Main activity;
  private ProfileIdentityTO profile;

  ProfileDeleteListener(Main paramMain, ProfileIdentityTO paramProfile)
  {
    this.activity = paramMain;
    this.profile = paramProfile;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Storage is updated first, then the list shared with the adapter, so the count onProfileAdd
    // checks matches the wheel.
    this.activity.profileManager.deleteProfile(this.profile.getProfileID());
    this.activity.adapter.removeProfile(this.profile);
    this.activity.profileWheel.b(true);
    kankan.wheel.widget.WheelView localWheelView = this.activity.profileWheel;
    // Read after removeProfile, so it reflects the shortened list.
    int i = this.activity.profileWheel.d() - 1;
    localWheelView.a(i);
  }
}
