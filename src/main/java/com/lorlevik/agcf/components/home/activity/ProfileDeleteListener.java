/*
 * Handles confirmation in the delete dialog by removing the profile from storage, then from the
 * adapter's shared sorted list, and then redrawing the wheel.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.DialogInterface;

import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

final class ProfileDeleteListener
  implements DialogInterface.OnClickListener
{
  private Main activity;
  private ProfileIdentityTO profile;

  ProfileDeleteListener(Main activity, ProfileIdentityTO profile)
  {
    this.activity = activity;
    this.profile = profile;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.profileManager.deleteProfile(this.profile.getProfileID());
    this.activity.adapter.removeProfile(this.profile);
    this.activity.profileWheel.invalidateWheel(true);
    // Moves the selection one step back; for example, deleting C at index 2 of [A, B, C] leaves
    // [A, B] and selects B at index 1.
    this.activity.profileWheel.setCurrentItem(this.activity.profileWheel.getCurrentItem() - 1);
  }
}
