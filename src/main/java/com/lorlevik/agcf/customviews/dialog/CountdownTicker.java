/*
 * Drives a CountdownView. Each tick writes the elapsed time into the view and refreshes its bar,
 * and at the finish it fills the bar and asks a listener whether to reset. The view's own
 * CountdownListener is used when one is set; otherwise a public onCountdownFinish(CountdownView)
 * method is looked up by reflection on the view's context. A true answer turns the bar
 * indeterminate, while false starts the fadeOut animation, whose end hides the view.
 */
package com.lorlevik.agcf.customviews.dialog;

import android.os.CountDownTimer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class CountdownTicker extends CountDownTimer {
    private CountdownView owner;

    CountdownTicker(CountdownView owner, long millisInFuture, long countDownInterval) {
        // The tick interval passed to CountDownTimer is always 50 ms, whatever countDownInterval
        // holds.
        super(millisInFuture, 50);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        final boolean infinity = false;
        if (!infinity) {
            this.owner.progressBar.setProgress(this.owner.progressBar
                    .getMax());

            boolean reset;
            if (this.owner.listener != null) {
                reset = this.owner.listener.onCountdownFinish(this.owner.self);
            } else {
                // No listener set: fall back to the listener's callback method on the hosting
                // context
                try {
                    final Method method = this.owner.getContext().getClass()
                            .getMethod("onCountdownFinish", CountdownView.class);
                    reset = (Boolean) method.invoke(this.owner.getContext(),
                            this.owner);
                } catch (final NoSuchMethodException e) {
                    // Every reflection failure, including a context that lacks the method, becomes
                    // an IllegalStateException that keeps only the message.
                    throw new IllegalStateException(e.getMessage());
                } catch (final IllegalArgumentException e) {
                    throw new IllegalStateException(e.getMessage());
                } catch (final IllegalAccessException e) {
                    throw new IllegalStateException(e.getMessage());
                } catch (final InvocationTargetException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }

            if (reset) {
                this.owner.progressBar.setIndeterminate(reset);
            } else {
                this.owner.startAnimation(this.owner.fadeOut);
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // For example, a duration of 2000 with 1500 left gives an elapsed time of 500, which shows
        // as 25 on the bar.
        this.owner.elapsed = this.owner.duration - millisUntilFinished;
        this.owner.updateProgress();
    }
}
