/*
 * Panel inflated from countdown_view that shows a title, an upper-cased subtitle and a 0 to 100
 * bar filling over a fixed duration. start makes the panel visible and runs a CountdownTicker,
 * which updates elapsed and calls updateProgress, then consults the listener at the finish. The
 * view listens to its own fadeOut animation: it disables the container while the animation plays,
 * then hides the view and re-enables the container when it ends. The panel is created GONE.
 */
package com.lorlevik.agcf.customviews.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlevik.agcf.R;
import com.lorlevik.agcf.customviews.callback.CountdownListener;

import java.lang.reflect.Method;
import java.util.Locale;

public class CountdownView extends LinearLayout implements Animation.AnimationListener {
    /**
     * The total length in milliseconds, fixed by the constructor; elapsed is rewritten by
     * CountdownTicker on every tick.
     */
    long duration;
    long elapsed;

    CountdownListener listener;
    private CountDownTimer timer;
    private boolean running;
    ProgressBar progressBar;
    Animation fadeOut;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout container;

    private String title;
    private String subtitle;
    private int titleSize = 18;

    /**
     * Lets the ticker pass this view to the listener.
     */
    final CountdownView self = this;

    public CountdownView(Context context, long duration) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.countdown_view, this);

        titleView = (TextView) findViewById(R.id.title);
        // The title and subtitle fields are still null at this point, so both text views stay
        // empty until the setters run.
        titleView.setText(title);
        titleView.setTextSize(titleSize);

        subtitleView = (TextView) findViewById(R.id.subtitle);
        subtitleView.setText(subtitle != null ? subtitle.toUpperCase(Locale.ENGLISH) : subtitle);
        this.duration = duration;
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);

        container = (LinearLayout) findViewById(R.id.container);
        // A null function name means no reflective lookup is made for the container's click
        // handler.
        bindClick(container, null);

        setOrientation(LinearLayout.VERTICAL);

        // Fades from full opacity to 10% over 600 ms, after which onAnimationEnd hides the view.
        fadeOut = new AlphaAnimation(1, .10f);
        fadeOut.setDuration(600);
        fadeOut.setAnimationListener(this);

        setVisibility(View.GONE);
    }

    /**
     * Looks up a public method named functionName taking (View, CountdownView) on the context's
     * class; a missing method becomes an IllegalStateException.
     */
    private void bindClick(View view, String functionName) {
        Method method;

        try {
            if (functionName != null && functionName.length() > 0) {
                method = getContext().getClass().getMethod(functionName,
                        View.class, CountdownView.class);
            } else {
                method = null;
            }

            view.setOnClickListener(new PanelClickListener(this, method));
        } catch (final NoSuchMethodException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    final void updateProgress() {
        // For example, an elapsed time of 750 out of 3000 gives 25.0, which is truncated rather
        // than rounded to 25.
        final float percentage = (float) this.elapsed / (float) this.duration * 100f;
        final int progress = (int) (percentage);
        this.progressBar.setProgress(progress);
    }

    public final void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public final void start(long startPoint) {
        if (0 > this.duration) {
            throw new IllegalArgumentException(
                    "starting point cannot be greater than the max point");
        }
        this.setVisibility(View.VISIBLE);

        // A restart stops the earlier run's ticks and clears its bar before counting from 0.
        this.cancel();
        this.progressBar.setIndeterminate(false);
        this.elapsed = 0;
        // The ticker counts down the full duration, and the following updateProgress shows 0
        // before the first tick.
        this.timer = new CountdownTicker(this, this.duration, 50);
        this.updateProgress();
        this.running = false;
        this.timer.start();
    }

    public final void setListener(CountdownListener listener) {
        // When set, this listener takes precedence over the reflective lookup on the context.
        this.listener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.titleView.setText(title);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.subtitleView.setText(subtitle != null ? subtitle.toUpperCase(Locale.ENGLISH)
                : subtitle);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.setVisibility(View.GONE);
        this.container.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The container stays disabled throughout the fade, so it ignores clicks until
        // onAnimationEnd re-enables it.
        this.container.setEnabled(false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.container.setEnabled(false);
    }
}
