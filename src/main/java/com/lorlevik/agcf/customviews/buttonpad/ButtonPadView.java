/*
 * Touch zone that lets one finger chain across the ButtonView children. Touching down presses the
 * button underneath, and sliding onto new buttons presses them and extends a white path. Sliding
 * back onto an earlier button releases every button pressed after it, and lifting the finger
 * releases them all. The pressed stack holds the chain in order, and the Path mirrors it and is
 * drawn over the children. Coordinates arrive in the parent's space and are shifted by the pad's
 * left and top edges.
 */
package com.lorlevik.agcf.customviews.buttonpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.customviews.buttonview.ButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ButtonPadView extends RelativeLayout implements ZoneArea {

    /**
     * A raw list that is cast to List<ButtonView> wherever it is iterated; nothing in this class
     * adds to it.
     */
    List buttons = new ArrayList();
    /**
     * The chain in press order, with the first button at the bottom. The path is rebuilt from it
     * when the finger slides back.
     */
    private Stack pressed = new Stack();

    private Paint paint = new Paint();
    private Path path = new Path();

    public ButtonPadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getViewTreeObserver().addOnGlobalLayoutListener(new PadLayoutListener(this));

        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Distance from (x, y) to the centre of b's bounds, using integer halves; for example, a width
     * of 101 puts the centre 50 in from the left.
     */
    private static double distanceTo(ButtonView b, double x, double y) {
        return Math.hypot(b.getLeft() + b.getWidth() / 2 - x, b.getTop() + b.getHeight() / 2
                - y);
    }

    private void lineToButton(ButtonView b) {
        path.lineTo(b.getPositionX() + b.getWidth() / 2, b.getPositionY() + b.getHeight() / 2);
    }

    /**
     * Marks a chained button's centre with a filled circle of radius 4.
     */
    private void addDot(ButtonView b) {
        path.addCircle(b.getPositionX() + b.getWidth() / 2, b.getPositionY() + b.getHeight() / 2, 4, Path.Direction.CW);
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        // The comparisons are strict, so points exactly on an edge count as outside.
        return
                x > getLeft() && x < getLeft() + getWidth() &&
                        y > getTop() && y < getTop() + getHeight() ;
    }

    @Override
    public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent m) {
        ButtonView active = null;

        x -= getLeft();
        y -= getTop();
        for (ButtonView b : (List<ButtonView >) buttons) {
            if (b.isInside(x, y)) {
                b.onPadTouch(m);

                pressed.add(b);

                path.moveTo(b.getLeft() + b.getWidth() / 2, b.getTop() + b.getHeight() / 2);
                return true;
            }
            // Not on this button: remember the nearest one
            if (active == null) {
                active = b;
            } else {
                if (distanceTo(active, x, y) > distanceTo(b, x, y))
                    active = b;
            }
        }

        // A touch that misses every button is claimed only when the nearest centre is closer than
        // 100. For example, a centre at (50,50) and a touch at (110,130) give exactly 100, so the
        // touch is refused.
        return distanceTo(active, x, y) < 100.0 ;
    }

    @Override
    public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent m) {
        x -= getLeft();
        y -= getTop();
        for (ButtonView b : (List<ButtonView >) buttons) {
            if (b.isInside(x, y)) {
                // The finger is still on the single pressed button, so there is nothing to change.
                if (pressed.size() == 1 && ((ButtonView) pressed.peek()).equals(b))
                    break;
                // A copy is used so that changing the action leaves the caller's event intact; the
                // copy is recycled after use.
                MotionEvent m2 = MotionEvent.obtain(m);
                if (pressed.contains(b)) {
                    // We're sliding back along the path
                    m2.setAction(MotionEvent.ACTION_UP);
                    // Releases every button above b, newest first. For example, with the chain
                    // A,B,C, sliding back to A sends up events to C, then B.
                    while (!((ButtonView) pressed.peek()).equals(b))
                        ((ButtonView) pressed.pop()).onPadTouch(m2);

                    // Redraws the remaining chain: a moveTo at the first centre, then a line and a
                    // dot for each button, the first line having zero length.
                    path.reset();
                    for (ButtonView bPeek : (Stack<ButtonView>) pressed) {
                        if (((ButtonView) pressed.firstElement()).equals(bPeek))
                            path.moveTo(bPeek.getPositionX() + bPeek.getWidth() / 2, bPeek.getPositionY() + bPeek.getHeight() / 2);
                        lineToButton(bPeek);

                        addDot(bPeek);
                    }
                    invalidate();
                } else {
                    // We're adding to the path
                    m2.setAction(MotionEvent.ACTION_DOWN);
                    b.onPadTouch(m2);
                    // A chain begun between the buttons starts at this one, not at the corner.
                    if (pressed.isEmpty())
                        path.moveTo(b.getPositionX() + b.getWidth() / 2, b.getPositionY() + b.getHeight() / 2);
                    pressed.push(b);

                    lineToButton(b);

                    addDot(b);
                    invalidate();
                }
                m2.recycle();
                // Only one button is handled per move event.
                break;
            }

        }

        // Moves are always consumed, even over gaps between buttons.
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent m) {
        x -= getLeft();
        y -= getTop();

        // Releases the whole chain, newest first, passing on the original up event.
        while (!pressed.isEmpty()) {
            ButtonView b = (ButtonView) pressed.pop();
            b.onPadTouch(m);
        }

        path.reset();

        invalidate();

        return true;
    }

    @Override
    public int compareTo(Object another) {
        ZoneArea za = (ZoneArea) another;
        // Because this pad's index is 0, it sorts before zones with a positive index and after
        // those with a negative one.
        return za.getIndex() < 0 ? 1 : za.getIndex() > 0 ? -1 : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The path is drawn after the children so it appears on top of the buttons.
        canvas.drawPath(path, paint);

    }
}
