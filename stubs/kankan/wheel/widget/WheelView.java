/*
 * Stand-in for the kankan wheel widget, which no package registry here serves. It shows three
 * rows of the adapter's items with the current one in the middle, on the marker drawable; the
 * rows around it are dimmed while shadows are on. A vertical drag of one row's height moves the
 * current item by one.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int valueResource;
    private boolean drawShadows = true;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the background drawable. */
    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Sets the drawable that marks the current item. */
    public void setWheelForeground(int resource) {
        valueResource = resource;
        rebuild();
    }

    /** Turns the dimming of the rows around the current item on or off. */
    public void setDrawShadows(boolean shadows) {
        drawShadows = shadows;
        rebuild();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /** Makes the item at index current, kept within the items. */
    public void setCurrentItem(int index) {
        currentItem = index;
        rebuild();
    }

    /** The current item. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** Redraws after the adapter's items changed. */
    public void invalidateWheel(boolean reset) {
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            TextView row = adapter.getItem(i);
            if (i == currentItem) {
                row.setBackgroundResource(valueResource);
            } else if (drawShadows) {
                row.setAlpha(0.4f);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
            int rows = rowHeight > 0 ? (int) ((lastY - event.getY()) / rowHeight) : 0;
            if (rows != 0) {
                // Dragging up brings the next items into the middle.
                lastY -= rows * rowHeight;
                setCurrentItem(currentItem + rows);
            }
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
