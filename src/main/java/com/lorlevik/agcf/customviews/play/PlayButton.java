package com.lorlevik.agcf.customviews.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The home screen's play button: disabled with a status text until the PC connects.
 */
public class PlayButton extends Button {

    private final CharSequence playText;

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        playText = getText();
    }

    public final void enable() {
        setText(playText);
        setEnabled(true);
    }

    /**
     * Shows the string and refuses clicks until enable().
     */
    public final void disable(int textId) {
        setText(textId);
        setEnabled(false);
    }
}
