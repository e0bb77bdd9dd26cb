/*
 * Decides on each home-screen launch whether to ask for a rating, using counters kept in the
 * private "Rating" preferences. The three dialog buttons share the same editor and commit their
 * own changes later.
 */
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
  private static String appName = "AndroG Controller";

  // Counts launches and, after 10 launches and 5 days since the first one, asks the user to rate the app.
  public static void maybeShowRatingDialog(Context context)
  {
    // The default name is replaced with the installed app label on every call, before it is used
    // in the title.
    appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    SharedPreferences preferences = context.getSharedPreferences("Rating", Context.MODE_PRIVATE);
    if (!preferences.getBoolean("dontshowagain", false))
    {
      SharedPreferences.Editor editor = preferences.edit();
      // The count is increased before the check, so the tenth launch is the first that can show
      // the dialog.
      long launchCount = 1L + preferences.getLong("launch_count", 0L);
      editor.putLong("launch_count", launchCount);
      long firstLaunch = preferences.getLong("date_firstlaunch", 0L);
      // A stored value of 0 means the first launch has not been recorded yet, so the current time
      // is saved.
      if (firstLaunch == 0L)
      {
        firstLaunch = System.currentTimeMillis();
        editor.putLong("date_firstlaunch", firstLaunch);
      }
      // 432000000 ms is 5 × 86400000 ms; for example, a first launch at time T qualifies from T +
      // 432000000 onward.
      if ((launchCount >= 10L) && (System.currentTimeMillis() >= 432000000L + firstLaunch))
      {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);
        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.rateapp_footer, null);
        ((Button)layout.findViewById(R.id.rate_now)).setOnClickListener(new RateClickListener());
        ((Button)layout.findViewById(R.id.remind_later)).setOnClickListener(new ReminderClickListener(editor, dialog));
        ((Button)layout.findViewById(R.id.nothanks)).setOnClickListener(new DontShowClickListener(editor, dialog));
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
      }
      // Commits the new count and first-launch time whether or not the dialog was shown.
      editor.commit();
    }
  }
}
