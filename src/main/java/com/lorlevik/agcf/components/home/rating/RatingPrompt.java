package com.lorlevik.agcf.components.home.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlevik.agcf.R;

public final class RatingPrompt
{
  /**
   * Replaced with the label from the package manager on every call to maybeShowRatingDialog.
   */
  private static String appName = "AndroG Controller";

  // Counts launches and, after 10 launches and 5 days since the first one, asks the user to rate the app.
  public static void maybeShowRatingDialog(Context paramContext)
  {
    paramContext.getPackageName();
    appName = paramContext.getPackageManager().getApplicationLabel(paramContext.getApplicationInfo()).toString();
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("Rating", 0);
    if (!localSharedPreferences.getBoolean("dontshowagain", false))
    {
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      // Counts every call as a launch until dontshowagain is set.
      long l1 = 1L + localSharedPreferences.getLong("launch_count", 0L);
      localEditor.putLong("launch_count", l1);
      Long localLong = Long.valueOf(localSharedPreferences.getLong("date_firstlaunch", 0L));
      // A stored 0 means no first launch has been recorded yet, so the current time is saved now.
      if (localLong.longValue() == 0L)
      {
        localLong = Long.valueOf(System.currentTimeMillis());
        localEditor.putLong("date_firstlaunch", localLong.longValue());
      }
      // 432000000 ms = 5 × 24 × 3600 × 1000, which is five days.
      if ((l1 >= 10L) && (System.currentTimeMillis() >= 432000000L + localLong.longValue()))
      {
        Dialog localDialog = new Dialog(paramContext);
        localDialog.setTitle("Rate " + appName);
        LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(paramContext).inflate(R.layout.rateapp_footer, null);
        ((Button)localLinearLayout.findViewById(R.id.rate_now)).setOnClickListener(new RateClickListener());
        ((Button)localLinearLayout.findViewById(R.id.remind_later)).setOnClickListener(new ReminderClickListener(localEditor, localDialog));
        ((Button)localLinearLayout.findViewById(R.id.nothanks)).setOnClickListener(new DontShowClickListener(localEditor, localDialog));
        // Back cannot dismiss it, so the user has to pick one of the three buttons.
        localDialog.setCancelable(false);
        localDialog.setContentView(localLinearLayout);
        localDialog.show();
      }
      // The button listeners hold this same editor and commit it again when pressed.
      localEditor.commit();
    }
  }
}
