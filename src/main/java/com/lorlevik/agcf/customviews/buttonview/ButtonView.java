package com.lorlevik.agcf.customviews.buttonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorlevik.agcf.services.keys.MessagePacket;

/**
 * A round button that shows its key's label. On the play screen its ButtonPadView hands it the
 * touches and its tag is the packet it sends; in the profile editor it takes its own touches.
 */
public class ButtonView extends View {

    private static boolean filled = false;
    private static boolean playMode = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private ButtonController controller;
    private boolean pressed;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Filled buttons are drawn as solid discs, the others as rings.
     */
    public static void setFilled(boolean isFilled) {
        filled = isFilled;
    }

    /**
     * In play mode a pressed button is drawn lit.
     */
    public static void setPlayMode(boolean isPlayMode) {
        playMode = isPlayMode;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setController(ButtonController controller) {
        this.controller = controller;
    }

    /**
     * Whether the point, in the pad's coordinates, lies on this button.
     */
    public boolean isInside(float x, float y) {
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    public float getPositionX() {
        return getX();
    }

    public float getPositionY() {
        return getY();
    }

    /**
     * A down action presses the button through its controller; any other action releases it.
     */
    public void onPadTouch(MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
        if (down == pressed) {
            return;
        }
        pressed = down;
        if (down) {
            controller.press((MessagePacket) getTag());
        } else {
            controller.release((MessagePacket) getTag());
        }
        invalidate();
    }

    /**
     * Without a controller, as in the profile editor, the button takes its own touches so that
     * its touch listener also gets the release; on the play screen the pad routes them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller == null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3;
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(playMode && pressed ? 0xFF33B5E5 : 0xFF2F5F8F);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12, radius / 2));
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
