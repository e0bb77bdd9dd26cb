/*
 * Sends key-down and key-up packets for touches on the play-screen keyboard, which the play screen
 * routes here through ZoneArea. A down finds the key under the point in the current layout, sends
 * it down and records it in pressedKeys. An up sends one recorded key up. Downs are ignored while
 * the pager shows a locked layout, and moves do nothing, so sliding onto another key does not
 * change which key is held.
 */
package com.lorlevik.agcf.customviews.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;
import com.lorlevik.agcf.services.network.KeyCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The play screen's keyboard. Its keys, from the keyboard layout, are tagged with KeyCode names;
 * a touch on a key sends that key down, lifting the finger sends it up.
 */
public class KeyboardView extends LinearLayout implements ZoneArea {

    /**
     * Public so that callers can switch or unlock layouts; its lock state decides whether
     * onTouchDown sends anything.
     */
    public final LayoutPager layoutPager;
    private ConnectionPlaceholder connection;
    /**
     * Keys sent down and not yet up, in press order. The same key appears twice if two fingers
     * press it.
     */
    private final List<View> pressedKeys = new ArrayList<View>();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.keyboard, this);
        // The context must be a BaseActivity; its hasUnlimited() answer decides whether the
        // layouts start unlocked.
        layoutPager = new LayoutPager((ViewFlipper) findViewById(R.id.keyboard_layouts),
                findViewById(R.id.keyboard_locked), ((BaseActivity) context).hasUnlimited());
    }

    public final void setConnection(ConnectionPlaceholder connection) {
        this.connection = connection;
    }

    /**
     * The key of the current layout at x, y in this view's coordinates, or null.
     */
    private View keyAt(ViewGroup group, int x, int y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Rect bounds = new Rect();
            child.getDrawingRect(bounds);
            // Converts the child's rect into this view's coordinates, which is why callers
            // subtract getLeft and getTop from the parent's coordinates.
            offsetDescendantRectToMyCoords(child, bounds);
            if (!bounds.contains(x, y)) {
                continue;
            }
            // A tagged view counts as a key even if it is a group, and untagged groups are
            // searched. The search stops at the first child whose bounds hold the point, so a
            // later overlapping sibling is never checked.
            if (child.getTag() != null) {
                return child;
            }
            if (child instanceof ViewGroup) {
                return keyAt((ViewGroup) child, x, y);
            }
        }
        return null;
    }

    private void send(View key, MessageType type) {
        // The tag's text must be a KeyCode name. The returned packet has its type set here before
        // it is sent.
        MessagePacket packet = KeyCode.fromName(key.getTag().toString()).getPacket();
        packet.setType(type);
        Connection.send(packet.getBytes());
    }

    @Override
    public final int getIndex() {
        return -1;
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        return getVisibility() == VISIBLE && x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    @Override
    public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event) {
        if (!layoutPager.isLocked()) {
            View key = keyAt((ViewGroup) layoutPager.currentLayout(), (int) x - getLeft(), (int) y - getTop());
            if (key != null) {
                send(key, MessageType.KEY_BUTTON_DOWN);
                pressedKeys.add(key);
            }
        }
        return true;
    }

    @Override
    public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event) {
        // The key under the lifted finger, or else the key pressed first, goes up.
        View key = keyAt((ViewGroup) layoutPager.currentLayout(), (int) x - getLeft(), (int) y - getTop());
        // If the finger is not lifted over a pressed key, the oldest pressed key goes up instead.
        // For example: press A, slide onto B, lift; B is not in the list, so A is released.
        if (!pressedKeys.contains(key) && !pressedKeys.isEmpty()) {
            key = pressedKeys.get(0);
        }
        // remove fails only when the list is empty, so an up with no recorded down sends nothing.
        if (pressedKeys.remove(key)) {
            send(key, MessageType.KEY_BUTTON_UP);
        }
        return true;
    }
}
