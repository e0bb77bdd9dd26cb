/*
 * Reads and writes boolean flags in the private "Extra" shared preferences, including a
 * per-context-class first-run marker.
 */
package com.lorlevik.agcf.services.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirstRunPrefs {

    private final Context context;
    private SharedPreferences prefs;

    public FirstRunPrefs(Context context) {
        this.context = context;

        // Needs a non-null context; with null, prefs stays unset and the other methods cannot use
        // it.
        if (this.context != null) {
            prefs = context.getSharedPreferences("Extra", Context.MODE_PRIVATE);
        }
    }

    /**
     * To set the flags manually. The flag is always stored as true; the value argument is not used.
     */
    public final void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, true).commit();
    }

    /**
     * Returns false on the first call for a given context class and records it, then true on every
     * later call. The key is the context's class name, so each context class has its own marker.
     */
    public final boolean checkAndMarkFirstRun() {
        boolean returnVal;
        if (!prefs.getBoolean(context.getClass().getName(), false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(context.getClass().getName(), true);
            // commit writes synchronously, so the marker is stored before this method returns.
            editor.commit();
            returnVal = false;
        } else {
            returnVal = true;
        }
        return returnVal;
    }

    public final boolean getFlag(String flagName) {
        return prefs.getBoolean(flagName, false);
    }
}
