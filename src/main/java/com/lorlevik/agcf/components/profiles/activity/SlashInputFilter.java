/*
 * Keeps '/' out of profile names.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class SlashInputFilter implements InputFilter {

    SlashInputFilter(NewProfile activity) {
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int, android.text.Spanned, int, int)
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Any slash rejects the whole insertion by returning "", while null accepts it unchanged,
        // so pasting "a/b" adds nothing and "ab" adds both.
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '/') {
                return "";
            }
        }
        return null;
    }
}
