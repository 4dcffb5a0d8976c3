package com.ixnevan.sdk.screensharing.internal;

import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps the remote side's touch pointers and builds the multi-touch MotionEvents for them. */
public final class PointerTracker {
	public static final class Pointer {
		public final MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		public final MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
	}

	public final List<Pointer> pointers = new ArrayList<>();
	public long downTime;
	public long lastEventTime;

	public void addPointer(int id, int x, int y) {
		Pointer pointer = new Pointer();
		pointer.properties.id = id;
		pointer.properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
		pointer.coords.x = x;
		pointer.coords.y = y;
		pointer.coords.pressure = 1f;
		pointer.coords.size = 1f;
		pointers.add(pointer);
	}

	public MotionEvent.PointerProperties[] pointerProperties() {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.size()];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = pointers.get(i).properties;
		}
		return properties;
	}

	public MotionEvent.PointerCoords[] pointerCoords() {
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.size()];
		for (int i = 0; i < coords.length; i++) {
			coords[i] = pointers.get(i).coords;
		}
		return coords;
	}

	public MotionEvent obtainEvent(long eventTime, int action, int pointerCount,
			MotionEvent.PointerProperties[] properties, MotionEvent.PointerCoords[] coords) {
		lastEventTime = eventTime;
		return MotionEvent.obtain(downTime, eventTime, action, pointerCount, properties, coords,
				0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** The event for one pointer's down, move, up or cancel; null if it doesn't fit the tracked pointers. */
	public MotionEvent onPointerEvent(int id, int action, int x, int y, long time) {
		int index = -1;
		for (int i = 0; i < pointers.size(); i++) {
			if (pointers.get(i).properties.id == id) {
				index = i;
			}
		}
		if (action == MotionEvent.ACTION_DOWN) {
			if (index >= 0) {
				return null;
			}
			if (pointers.isEmpty()) {
				downTime = time;
			} else {
				action = MotionEvent.ACTION_POINTER_DOWN | (pointers.size() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			}
			addPointer(id, x, y);
			return obtainEvent(time, action, pointers.size(), pointerProperties(), pointerCoords());
		}
		if (action == MotionEvent.ACTION_CANCEL) {
			MotionEvent event = pointers.isEmpty() ? null
					: obtainEvent(time, action, pointers.size(), pointerProperties(), pointerCoords());
			pointers.clear();
			return event;
		}
		if (index < 0) {
			return null;
		}
		pointers.get(index).coords.x = x;
		pointers.get(index).coords.y = y;
		if (action == MotionEvent.ACTION_UP && pointers.size() > 1) {
			action = MotionEvent.ACTION_POINTER_UP | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		}
		MotionEvent event = obtainEvent(time, action, pointers.size(), pointerProperties(), pointerCoords());
		if (action != MotionEvent.ACTION_MOVE) {
			pointers.remove(index);
		}
		return event;
	}
}
