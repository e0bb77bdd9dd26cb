/*
 * Draws a joystick base, a knob and four side labels, and turns touches into an angle and a push
 * percentage. Touches arrive either through onTouchEvent when a listener is set, or from the play
 * screen through the ZoneArea methods, which pass points in the parent's coordinates. Both paths
 * end in move(), which reports to the listener if one is set and to the controller otherwise. The
 * static filled and playMode flags are shared by every JoystickView.
 */
package com.lorlevik.agcf.customviews.joystickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.customviews.joystickview.listener.JoystickListener;

/**
 * A joystick with a key label on each side. Each move is reported as the angle in degrees
 * clockwise from up and the distance as a percentage of the radius: to the listener when it takes
 * its own touches (profile editor), to the controller when the play screen routes touches to it.
 */
public class JoystickView extends View implements ZoneArea {

    private static boolean filled = false;
    private static boolean playMode = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String upLabel = "";
    private String downLabel = "";
    private String leftLabel = "";
    private String rightLabel = "";
    private JoystickListener listener;
    private JoystickController controller;
    /**
     * The knob's offset from the centre in pixels, kept within the radius. onDraw adds it to the
     * centre, and centre() zeroes it.
     */
    private float knobX;
    private float knobY;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A filled joystick draws its base as a solid disc, otherwise as a ring.
     */
    public static void setFilled(boolean isFilled) {
        filled = isFilled;
    }

    /**
     * In play mode the knob follows the finger.
     */
    public static void setPlayMode(boolean isPlayMode) {
        playMode = isPlayMode;
    }

    public void setListener(JoystickListener listener) {
        this.listener = listener;
    }

    public void setController(JoystickController controller) {
        this.controller = controller;
    }

    public void setUpLabel(String label) {
        upLabel = label;
        invalidate();
    }

    public void setDownLabel(String label) {
        downLabel = label;
        invalidate();
    }

    public void setLeftLabel(String label) {
        leftLabel = label;
        invalidate();
    }

    public void setRightLabel(String label) {
        rightLabel = label;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /**
     * Reports a touch at x, y in this view's coordinates.
     */
    private void move(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // atan2(dx, -dy) measures clockwise from up because screen y grows downward. A touch
        // straight right gives 90 degrees; a touch straight up gives 0. Adding 360 and taking %
        // 360 maps the negative left half into 180 to 360, so a touch straight left gives 270.
        float angle = (float) ((Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360);
        float distance = (float) Math.hypot(dx, dy);
        // Capped at 100, so a touch outside the circle reports a full push; for example, radius
        // 100 and distance 150 give 100.
        float percentage = Math.min(100f, distance / radius() * 100f);
        if (playMode) {
            // Pulls the knob back onto the rim when the finger is outside it: distance 150 and
            // radius 100 give a scale of 2/3.
            float scale = distance > radius() ? radius() / distance : 1f;
            knobX = dx * scale;
            knobY = dy * scale;
            invalidate();
        }
        // When no listener is set, the controller is called, so one of the two must be set before
        // any move.
        if (listener != null) {
            listener.onMove(this, angle, percentage);
        } else {
            controller.onMove(angle, percentage);
        }
    }

    private void centre() {
        knobX = 0;
        knobY = 0;
        invalidate();
    }

    /**
     * With a listener, as in the profile editor, the joystick takes its own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view declines its own touches; on the play screen they come
        // through the ZoneArea methods instead.
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // onPressed is called before the first move, so the listener sees the press before its
            // first angle.
            listener.onPressed();
            move(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            move(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            listener.onReleased();
            centre();
            break;
        }
        return true;
    }

    @Override
    public final int getIndex() {
        return 1;
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        // Bounds are in the parent's coordinates, the same space the ZoneArea callbacks receive. A
        // hidden joystick claims no point.
        return getVisibility() == VISIBLE && x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    @Override
    public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event) {
        // The point arrives in the parent's coordinates; subtracting left and top gives the view
        // coordinates that move() expects.
        move(x - getLeft(), y - getTop());
        return true;
    }

    @Override
    public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event) {
        move(x - getLeft(), y - getTop());
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event) {
        // This path releases only through the controller, so the controller must be set here.
        controller.release();
        centre();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by 3 so that the 4-pixel-wide ring, drawn centred on the radius, stays inside the
        // view.
        float r = radius() - 3;
        paint.setStrokeWidth(4);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(0xFF2F5F8F);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF33B5E5);
        canvas.drawCircle(cx + knobX, cy + knobY, r / 4, paint);

        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12, r / 5));
        // Half the text's height: adding it to a centre y puts the middle of the text on that y.
        float half = -(paint.ascent() + paint.descent()) / 2;
        // The up and down labels sit 0.7 r from the centre, and the side labels 0.65 r, inside the
        // ring.
        canvas.drawText(upLabel, cx, cy - r * 0.7f + half, paint);
        canvas.drawText(downLabel, cx, cy + r * 0.7f + half, paint);
        canvas.drawText(leftLabel, cx - r * 0.65f, cy + half, paint);
        canvas.drawText(rightLabel, cx + r * 0.65f, cy + half, paint);
    }
}
