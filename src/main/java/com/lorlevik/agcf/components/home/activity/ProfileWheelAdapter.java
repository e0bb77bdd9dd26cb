/*
 * Supplies profile names to the wheel widget from a list that it keeps sorted by the profiles'
 * natural order. The list is the caller's own object and is sorted in place, so Main's profiles
 * field stays aligned with wheel positions. Callers must invalidate the wheel themselves after
 * each change.
 */
package com.lorlevik.agcf.components.home.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

import java.util.Collections;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public final class ProfileWheelAdapter extends AbstractWheelTextAdapter
{
  private List<ProfileIdentityTO> profiles;
  /**
   * Caps the visible rows; with maxItems 2 and three profiles, getItemsCount returns 2 and only
   * the first two sorted names appear.
   */
  private int maxItems;

  public ProfileWheelAdapter(Context context, List<ProfileIdentityTO> profiles, int maxItems)
  {
    super(context);
    this.profiles = profiles;
    Collections.sort(this.profiles);
    this.maxItems = maxItems;
  }

  @Override
  public final int getItemsCount()
  {
    return Math.min(this.maxItems, this.profiles.size());
  }

  @Override
  protected final CharSequence getItemText(int index)
  {
    return this.profiles.get(index).getProfileName();
  }

  /**
   * Styles each row as a single left-aligned line in the bold app font, with long names scrolled
   * as a marquee instead of wrapped.
   */
  @Override
  protected final void configureTextView(TextView view)
  {
    view.setTextColor(Color.WHITE);
    view.setTextSize(28.0F);
    view.setTypeface(BaseActivity.boldFont);
    view.setSingleLine(true);
    view.setSelectAllOnFocus(true);
    view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    view.setGravity(Gravity.LEFT);
    view.setPadding(10, 10, 0, 10);
  }

  public final void addProfile(ProfileIdentityTO profile)
  {
    this.profiles.add(profile);
    // Re-sorting keeps indexOf in Main returning the wheel position of the new entry.
    Collections.sort(this.profiles);
  }

  public final void removeProfile(ProfileIdentityTO profile)
  {
    this.profiles.remove(profile);
    Collections.sort(this.profiles);
  }
}
