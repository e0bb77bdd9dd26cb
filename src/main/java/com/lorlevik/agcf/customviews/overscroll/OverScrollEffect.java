package com.lorlevik.agcf.customviews.overscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lorlevik.agcf.components.play.input.Direction;
import com.lorlevik.agcf.components.play.input.Navigator;
import com.lorlevik.agcf.services.EdgeGlow;

/**
 * Glows at the edge of the screen that the phone is tilted toward, with the tilt as the pull, and
 * fades out on stop.
 */
public class OverScrollEffect extends View implements Navigator {

    private final EdgeGlow glow;
    private Direction direction;
    /** The edge that glows, kept after stop while the glow fades. */
    private Direction edge = Direction.TOP;

    public OverScrollEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        glow = new EdgeGlow(context);
    }

    @Override
    public void setDirection(Direction direction) {
        this.direction = direction;
        if (direction != null) {
            edge = direction;
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Only a direction set by a press glows; readings in between pull nothing.
        if (direction != null) {
            glow.onPull(Math.abs(speed) / 10f);
            invalidate();
        }
    }

    @Override
    public void stop() {
        direction = null;
        glow.release();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean sideways = edge == Direction.LEFT || edge == Direction.RIGHT;
        canvas.save();
        // The glow is drawn along the top edge, so the canvas is turned to put the edge there.
        if (edge == Direction.BOTTOM) {
            canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
        } else if (edge == Direction.LEFT) {
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        } else if (edge == Direction.RIGHT) {
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }
        glow.setSize(sideways ? getHeight() : getWidth(), sideways ? getWidth() : getHeight());
        if (glow.draw(canvas)) {
            invalidate();
        }
        canvas.restore();
    }
}
