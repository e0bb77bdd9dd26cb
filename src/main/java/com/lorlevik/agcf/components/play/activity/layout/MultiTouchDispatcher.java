package com.lorlevik.agcf.components.play.activity.layout;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlevik.agcf.components.play.input.ZoneArea;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Routes touches on the group to its ZoneArea children and records in the PointerTracker which
 * zone holds each pointer.
 */
public final class MultiTouchDispatcher implements View.OnTouchListener {
	private PointerTracker tracker;
	private ViewGroup group;
	private ArrayList<ZoneArea> children;

	public MultiTouchDispatcher(final ViewGroup group) {
		this.tracker = new PointerTracker(this);

		if (group == null) {
			throw new IllegalArgumentException("ViewGroup cannot be null");
		}

		this.group = group;

		// Build list of children.
		this.children = new ArrayList<ZoneArea>(this.group.getChildCount());

		// Only children present at construction are collected, and views that are not ZoneArea are
		// skipped.
		for (int i = 0; i < this.group.getChildCount(); i++) {
			View child = this.group.getChildAt(i);

			if (child instanceof ZoneArea) {
				this.children.add((ZoneArea) child);
			}
		}

		// Sort the children.
		Collections.sort(this.children);

		// Asign ourselves as the intercepetors for touch events.
		group.setOnTouchListener(this);
	}

	/**
	 * Sends a touch-up to every currently tracked zone. The pointers stay in the tracker with no
	 * zone, so their later moves and lift reach none.
	 */
	public final void cancelAll() {
		// No real event exists for a cancel, so a zero-filled ACTION_UP is passed (a zone that
		// reads the action then releases) and recycled once every zone has seen it.
		MotionEvent cancelMotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);

		for (ZoneArea area : this.tracker.getPointers()) {
			if (area != null) {
				area.onTouchUp(0, 0, tracker, cancelMotionEvent);
			}
		}
		Collections.fill(this.tracker.pointers, null);

		cancelMotionEvent.recycle();
	}

	/**
	 * Removes a child ZoneArea.
	 */
	public final boolean remove(ZoneArea area) {
		return this.children.remove(area);
	}

	/**
	 * Adds a child ZoneArea.
	 */
	public final boolean add(ZoneArea area) {
		final boolean result = this.children.add(area);
		Collections.sort(this.children);
		return result;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final int ptrIndex = event.getActionIndex();
		final float ptrX = event.getX(ptrIndex);
		final float ptrY = event.getY(ptrIndex);

		final int eventType = event.getAction() & event.getActionMasked();

		switch (eventType) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zones are tried in sorted order. The first zone that contains the point and accepts
			// it in onTouchDown owns the pointer. If none accepts, the pointer is tracked with no
			// zone, so the indices stay in step.
			ZoneArea owner = null;
			for (final ZoneArea area : this.children) {
				if (area.containsPoint(ptrX, ptrY)) {
					if (area.onTouchDown(ptrX, ptrY, this.tracker, event)) {
						owner = area;
						break;
					}
				}
			}
			this.tracker.onTouchAddPointer(event.getActionIndex(), owner);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			final ZoneArea lifted = this.tracker.removePointer(ptrIndex);
			if (lifted != null) {
				lifted.onTouchUp(ptrX, ptrY, this.tracker, event);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// A MOVE carries every pointer, so pointer i goes to the zone at tracker index i.
			for (int i = 0; i < event.getPointerCount(); i++) {
				final ZoneArea moved = this.tracker.getPointers().get(i);
				if (moved != null) {
					moved.onTouchMove(event.getX(i), event.getY(i), tracker, event);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// The gesture ends here: every held zone gets its touch-up and no pointer is left.
			cancelAll();
			this.tracker.pointers.clear();
			break;

		default:
			Log.d(this.getClass().getSimpleName(), "Unexpected motionEvent "
					+ event.toString());
		}

		// Always consumed, so the group keeps receiving the rest of each gesture.
		return true;
	}
}
