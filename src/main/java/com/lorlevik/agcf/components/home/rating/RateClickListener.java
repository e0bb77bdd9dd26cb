package com.lorlevik.agcf.components.home.rating;

import android.view.View;

/**
 * Attached to the rate_now button of the dialog RatingPrompt builds.
 */
final class RateClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View paramView)
  {
  }
}
