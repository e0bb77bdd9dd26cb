package com.lorlevik.agcf.customviews.dialog;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A click on the panel runs the method bound by bindClick, or else resets the countdown through
 * the listener.
 */
final class PanelClickListener implements View.OnClickListener {
    private CountdownView owner;
    private Method method;

    PanelClickListener(CountdownView owner, Method method) {
        this.owner = owner;
        this.method = method;
    }

    @Override
    public final void onClick(View view) {
        if (this.method == null) {
            this.owner.listener.onCountdownReset(this.owner);
            return;
        }
        try {
            this.method.invoke(this.owner.getContext(), view, this.owner);
        } catch (final IllegalAccessException e) {
            throw new IllegalStateException(e.getMessage());
        } catch (final InvocationTargetException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
