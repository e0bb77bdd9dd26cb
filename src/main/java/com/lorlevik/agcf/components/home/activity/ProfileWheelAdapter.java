package com.lorlevik.agcf.components.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;

import java.util.Collections;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Shows profile names on the wheel from the same list object Main indexes, so every change
 * re-sorts it in place.
 */
public final class ProfileWheelAdapter extends AbstractWheelTextAdapter
{
  private List profiles;
  private int maxItems;

  public ProfileWheelAdapter(Context paramContext, List paramList, int paramInt)
  {
    super(paramContext);
    this.profiles = paramList;
    // Collections.sort needs Comparable elements, so ProfileIdentityTO must implement it.
    Collections.sort(this.profiles);
    this.maxItems = paramInt;
  }

  @Override
  public final int getItemsCount()
  {
    // For example, five stored profiles with a limit of 2 show only the first two after sorting.
    return Math.min(this.maxItems, this.profiles.size());
  }

  @Override
  protected final CharSequence getItemText(int paramInt)
  {
    return ((ProfileIdentityTO)this.profiles.get(paramInt)).getProfileName();
  }

  @Override
  protected final void configureTextView(TextView paramTextView)
  {
    paramTextView.setTextColor(-1);
    paramTextView.setTextSize(28.0F);
    paramTextView.setTypeface(BaseActivity.boldFont);
    paramTextView.setSingleLine(true);
    paramTextView.setSelectAllOnFocus(true);
    paramTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    paramTextView.setGravity(3);
    paramTextView.setPadding(10, 10, 0, 10);
  }

  public final void addProfile(ProfileIdentityTO paramProfileIdentityTO)
  {
    this.profiles.add(paramProfileIdentityTO);
    // Re-sorting keeps the order that Main's indexOf and wheel positions rely on.
    Collections.sort(this.profiles);
  }

  public final void removeProfile(ProfileIdentityTO paramProfileIdentityTO)
  {
    // Removal matches by equals. A profile that is not in the list leaves it unchanged.
    this.profiles.remove(paramProfileIdentityTO);
    Collections.sort(this.profiles);
  }
}
