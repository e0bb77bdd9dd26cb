/*
 * Draws an overscroll effect from two drawables, an edge and a glow, stretched across the view
 * width and hung from the top of the canvas. onPull sets alpha and height values directly and
 * holds them for PULL_TIME. Each draw call moves the current values from start toward target along
 * a decelerating curve and, once a phase ends, steps a state machine: PULL, then RELEASE, then
 * PULL_DECAY, then IDLE. release() sends PULL or RELEASE straight to PULL_DECAY with every target
 * at zero. setSize supplies the width, and draw returns true while the caller should keep
 * redrawing.
 */
package com.lorlevik.agcf.services;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lorlevik.agcf.R;

/**
 * This class performs the graphical effects seen at the edges of lists and
 * scroll views, commonly known as overscroll or edge glow.
 */
public final class EdgeGlow {
    /**
     * The acceleration of the edge glow effect
     */
    private static final float GLOW_ACCELERATION = 7;

    /**
     * The minimum scale of the edge while pulling
     */
    private static final float PULL_GLOW_BEGIN = 0.5f;
    /**
     * Lower bound for edge alpha during a pull, and the factor applied to each pull step's glow
     * alpha increase.
     */
    private static final float PULL_EDGE_BEGIN = 0.6f;
    private static final float PULL_DISTANCE_ALPHA_GLOW_FACTOR = 1.1f;
    /**
     * PULL_TIME in milliseconds holds a pull's values; a release or decay fades them to zero over
     * ANIM_TIME.
     */
    private static final int PULL_TIME = 167;
    private static final int ANIM_TIME = 1000;
    private static final int RELEASE_TIME = ANIM_TIME;
    /**
     * Upper limit for bottomScale, the glow's scale.
     */
    private static final float MAX_GLOW_SCALE = 0.3f;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_ABSORB = 2;
    private static final int STATE_PULL_DECAY = 3;
    private static final int STATE_RELEASE = 4;

    /**
     * Drawn with the top* values, after the glow, so it lies on top.
     */
    private final Drawable mEdge;

    /**
     * Drawn with the bottom* values.
     */
    private final Drawable mGlow;

    private int state;

    private float pullDistance;

    /**
     * The start* and target* fields are the endpoints of the current phase; the top* and bottom*
     * fields hold current values that draw recomputes on every call.
     */
    private long startTime;
    private float startTopAlpha;
    private float startTopScale;

    private float startBottomAlpha;
    private float startBottomScale;

    private float targetTopAlpha;
    private float targetTopScale;
    private float targetBottomAlpha;
    private float targetBottomScale;

    private float topAlpha;
    private float topScale;

    private float bottomAlpha;
    private float bottomScale;

    /**
     * A float, so the elapsed milliseconds divided by it is a fractional progress.
     */
    private float duration;
    private final Interpolator interpolator;

    private int width;

    private final int topIntrinsicHeight;
    private final int bottomIntrinsicHeight;
    private final int bottomIntrinsicWidth;
    private final int widthThreshold;

    /**
     * Creates a new EdgeGlow.
     * @param context the current context.
     */
    public EdgeGlow(Context context) {
        Resources res = context.getResources();
        mEdge = res.getDrawable(R.drawable.overscroll_edge);
        mGlow = res.getDrawable(R.drawable.overscroll_glow);
        topIntrinsicHeight = mEdge.getIntrinsicHeight();
        bottomIntrinsicHeight = mGlow.getIntrinsicHeight();
        bottomIntrinsicWidth = mGlow.getIntrinsicWidth();

        // 300 dp in pixels, rounded; a density of 2 gives 600.
        widthThreshold = (int) (res.getDisplayMetrics().density * 300.f + 0.5f);

        interpolator = new DecelerateInterpolator();
    }

    /**
     * Clears the accumulated pull. Only PULL and RELEASE start a decay, from the current values
     * toward zero over RELEASE_TIME; other states are left as they are.
     */
    public void release() {
        pullDistance = 0;

        if (state == STATE_PULL || state == STATE_RELEASE) {
            state = STATE_PULL_DECAY;
            startTopAlpha = topAlpha;
            startTopScale = topScale;
            startBottomAlpha = bottomAlpha;
            startBottomScale = bottomScale;

            targetTopAlpha = 0;
            targetTopScale = 0;
            targetBottomAlpha = 0;
            targetBottomScale = 0;

            topScale = 0;

            startTime = AnimationUtils.currentAnimationTimeMillis();
            duration = RELEASE_TIME;
        }
    }

    /**
     * Adds deltaDistance to the running pull. From idle, with bottomAlpha at 0, a delta of 0.1
     * gives topAlpha max(0.6, 0.1) = 0.6, topScale max(0.5, 0.7) = 0.7, bottomAlpha 0.11 and
     * bottomScale min(0.3, 1 + 0.7) = 0.3.
     */
    public void onPull(float deltaDistance) {
        final long now = AnimationUtils.currentAnimationTimeMillis();

        // The whole pull is dropped, including its distance, until the release fade has run its
        // duration.
        if ((state == STATE_RELEASE) && ((now - startTime) < duration)) {
            // ignore any pull while the release animation is still running
            return;
        }

        // A pull that begins from another state starts the glow scale at 1, so a first positive
        // step clamps straight to MAX_GLOW_SCALE.
        if (state != STATE_PULL) {
            bottomScale = 1;
        }
        state = STATE_PULL;
        startTime = now;
        duration = PULL_TIME;

        // A delta of exactly -1 discards the accumulated distance first, which leaves pullDistance
        // at -1.
        if (deltaDistance == -1) {
            pullDistance = 0;
        }
        pullDistance += deltaDistance;
        // The magnitude of the pull, so a pull in either direction brightens the edge by the same
        // amount.
        final float distSq = Math.abs(pullDistance);

        // Multiply by PULL_DISTANCE_ALPHA_GLOW_FACTOR to match the edge
        // drawable.
        topAlpha = startTopAlpha = Math.max(PULL_EDGE_BEGIN, Math.min(distSq, 1));
        topScale = startTopScale = Math.max(PULL_GLOW_BEGIN, Math.min(distSq * GLOW_ACCELERATION, 1));
        bottomAlpha = startBottomAlpha = Math.min(1,
                bottomAlpha + Math.abs(deltaDistance) * PULL_DISTANCE_ALPHA_GLOW_FACTOR);

        // While the accumulated pull is still negative, a positive step shrinks the glow: at
        // pullDistance -0.3 a delta of 0.1 takes 0.7 off bottomScale, which the clamp below holds
        // at 0 or above.
        float absdd = Math.abs(deltaDistance);
        if (deltaDistance > 0 && pullDistance < 0) {
            absdd = -absdd;
        }
        if (pullDistance == 0) {
            bottomScale = 0;
        }
        bottomScale = startBottomScale = Math.min(MAX_GLOW_SCALE,
                Math.max(0, bottomScale + absdd * GLOW_ACCELERATION));

        // Targets equal the current values, so draw holds them steady until PULL_TIME has passed.
        targetTopAlpha = topAlpha;
        targetTopScale = topScale;
        targetBottomAlpha = bottomAlpha;
        targetBottomScale = bottomScale;
    }

    /**
     * Only the width is kept; the height has no effect on drawing.
     */
    public void setSize(int width, int height) {
        this.width = width;
    }

    public boolean draw(Canvas canvas) {
        final long now = AnimationUtils.currentAnimationTimeMillis();
        // Progress clamped to 1; 500 ms into a 1000 ms fade gives t = 0.5, which the decelerate
        // curve turns into 0.75.
        final float t = Math.min((now - startTime) / duration, 1.f);
        final float interp = interpolator.getInterpolation(t);

        topAlpha = startTopAlpha + (targetTopAlpha - startTopAlpha) * interp;
        topScale = startTopScale + (targetTopScale - startTopScale) * interp;
        bottomAlpha = startBottomAlpha + (targetBottomAlpha - startBottomAlpha) * interp;
        bottomScale = startBottomScale + (targetBottomScale - startBottomScale) * interp;

        int bottomHeight = 0;
        int topHeight = 0;

        // State changes happen only once the current phase is effectively complete.
        if (t >= 0.999f) {
            switch (state) {
                // Starts a fade to zero from the values just computed.
                case STATE_ABSORB:
                    state = STATE_PULL_DECAY;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = RELEASE_TIME;

                    startTopAlpha = topAlpha;
                    startTopScale = topScale;
                    startBottomAlpha = bottomAlpha;
                    startBottomScale = bottomScale;

                    targetTopAlpha = 0;
                    targetTopScale = 0;
                    targetBottomAlpha = 0;
                    targetBottomScale = 0;
                    break;
                // The clock is not restarted here, so the next draw still sees t at 1 and takes
                // PULL_DECAY to IDLE.
                case STATE_RELEASE:
                    // Scale the edge inversely to the squared target glow scale.
                    float ss = targetBottomScale != 0 ? (1 / (targetBottomScale * targetBottomScale)) : Float.MAX_VALUE;
                    topScale = startTopScale + interp * (targetTopScale
                            - startTopScale) * ss;
                    state = STATE_PULL_DECAY;
                    break;
                case STATE_PULL_DECAY:
                    state = STATE_IDLE;
                    break;
                // The hold ended without release(), so a RELEASE fade to zero starts from the
                // current values.
                case STATE_PULL:
                    state = STATE_RELEASE;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = RELEASE_TIME;

                    startTopAlpha = topAlpha;
                    startTopScale = topScale;
                    startBottomAlpha = bottomAlpha;
                    startBottomScale = bottomScale;

                    targetTopAlpha = 0;
                    targetTopScale = 0;
                    targetBottomAlpha = 0;
                    targetBottomScale = 0;
                    break;
            }
        }

        // Alpha is clamped to the range 0 to 1 and then scaled, so 0.5 becomes 127.
        mGlow.setAlpha((int) (Math.max(0, Math.min(bottomAlpha, 1)) * 255));
        int bw;

        // The glow height grows with the scale and the drawable's height-to-width ratio and is
        // capped at 30% of its height: a 200-wide, 100-high glow at scale 0.3 gives
        // 100*0.3*100/200*0.6 = 9, under the cap of 30.
        bottomHeight = (int) Math.min(bottomIntrinsicHeight * bottomScale * bottomIntrinsicHeight
                / bottomIntrinsicWidth * 0.6f, bottomIntrinsicHeight * 0.3f);

        // With width 400 and a threshold of 600, bw is -100, so the bounds run from -100 to 500
        // and the drawable spans the threshold width.
        if (width < widthThreshold) {
            bw = (width - widthThreshold) / 2;
            mGlow.setBounds(bw, 0, width - bw, bottomHeight);
        } else {
            mGlow.setBounds(0, 0, width, bottomHeight);
        }
        mGlow.draw(canvas);

        mEdge.setAlpha((int) (Math.max(0, Math.min(topAlpha, 1)) * 255));
        // Truncated, so a small scale can give a height of 0.
        topHeight = (int) (topIntrinsicHeight * topScale);
        if (width < widthThreshold) {
            bw = (width - widthThreshold) / 2;
            mEdge.setBounds(bw, 0, width - bw, topHeight);
        } else {
            mEdge.setBounds(0, 0, width, topHeight);
        }
        mEdge.draw(canvas);

        // The decay ends early once both drawables have truncated to zero height.
        if (state == STATE_PULL_DECAY && topHeight == 0 && bottomHeight == 0) {
            state = STATE_IDLE;
        }

        return state != STATE_IDLE;
    }
}
