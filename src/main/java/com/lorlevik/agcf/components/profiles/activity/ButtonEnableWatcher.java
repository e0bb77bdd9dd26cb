/*
 * Keeps the profile name dialog's save button enabled only while the typed name has a character
 * other than whitespace.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;

final class ButtonEnableWatcher implements TextWatcher {
    private Button saveButton;

    ButtonEnableWatcher(NewProfile activity, Button saveButton) {
        Log.d(this.getClass().getSimpleName(), "Button" + saveButton);
        this.saveButton = saveButton;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit; trim makes a name of only spaces, such as "   ", count as empty,
        // so the button stays disabled.
        saveButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
