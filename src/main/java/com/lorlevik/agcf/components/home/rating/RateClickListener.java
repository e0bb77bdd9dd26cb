/*
 * Handles the rate button by opening the store listing for this app's own package name through a
 * market: view intent.
 */
package com.lorlevik.agcf.components.home.rating;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName())));
  }
}
