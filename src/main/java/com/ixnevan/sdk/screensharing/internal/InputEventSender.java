package com.ixnevan.sdk.screensharing.internal;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixnevan.sdk.screensharing.Logger;

import java.util.ArrayList;

public final class InputEventSender extends LoggingComponent {

	public InputEventSender(InternalLogger log, EventInjector eventInjector) {
		super(log);
		eventQueue = eventInjector;
		touchBuilder = new PointerTracker();
		keyBuilder = new KeyCharacterMapLoader(log);
	}

	/**
	 * Queues a pointer event stamped with the current time.
	 */
	public void sendPointerEvent(int index, TouchAction pointerEventType, int x, int y) {
		final EventInjector eventQueueSnapshot = eventQueue;
		if (eventQueueSnapshot == null) {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "EventQueue is null");
			}
			return;
		}

		int action = -1;
		switch (pointerEventType.ordinal()) {
		case 1:
			action = MotionEvent.ACTION_DOWN;
			break;

		case 2:
			action = MotionEvent.ACTION_UP;
			break;

		case 3:
			action = MotionEvent.ACTION_MOVE;
			break;

		case 4:
			action = MotionEvent.ACTION_CANCEL;
			break;
		}

		if (action < 0) {
			return;
		}

		final MotionEvent me = touchBuilder.onPointerEvent(index, action, x, y, SystemClock.uptimeMillis());
		if (me != null) {
			eventQueueSnapshot.enqueue(me);
		} else {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "cannot queue pointer event: event is null");
			}
		}
	}

	/**
	 * Queues a pointer event whose time is the given offset from the tracker's down time.
	 * A time more than 500 ms ahead of now is replaced by the last event time, or by now.
	 */
	public void sendPointerEventAt(int index, TouchAction pointerEventType, int x, int y, long time) {
		final EventInjector eventQueueSnapshot = eventQueue;
		if (eventQueueSnapshot == null) {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "EventQueue is null");
			}
			return;
		}

		int action = -1;
		switch (pointerEventType.ordinal()) {
		case 1:
			action = MotionEvent.ACTION_DOWN;
			break;

		case 2:
			action = MotionEvent.ACTION_UP;
			break;

		case 3:
			action = MotionEvent.ACTION_MOVE;
			break;

		case 4:
			action = MotionEvent.ACTION_CANCEL;
			break;
		}

		if (action < 0) {
			return;
		}

		final PointerTracker tracker = touchBuilder;
		long timeApproximation = tracker.downTime + time;
		final long now = SystemClock.uptimeMillis();
		if (timeApproximation > now + 500L) {
			timeApproximation = tracker.lastEventTime > now ? tracker.lastEventTime : now;
		}
		final MotionEvent me = tracker.onPointerEvent(index, action, x, y, timeApproximation);
		if (me != null) {
			eventQueueSnapshot.enqueue(me);
		} else {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "cannot queue pointer event: event is null");
			}
		}
	}

	/**
	 * Queues a key event; extended events come from the virtual keyboard device.
	 */
	public void sendKeyEvent(int keyboardKeyCode, boolean keyboardIsDown, int metaState, boolean shouldSendExtendedKeyEvents) {
		final EventInjector eventQueueSnapshot = eventQueue;
		if (eventQueueSnapshot == null) {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "EventQueue is null");
			}
			return;
		}

		int action = keyboardIsDown ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
		final long now = SystemClock.uptimeMillis();

		if (shouldSendExtendedKeyEvents) {
			KeyEvent ke = new KeyEvent(now, now, action, keyboardKeyCode, 1, metaState, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 128);
			eventQueueSnapshot.enqueue(ke);
		} else {
			KeyEvent ke = new KeyEvent(now, now, action, keyboardKeyCode, 0, metaState);
			eventQueueSnapshot.enqueue(ke);
		}
	}

	/**
	 * Cancels all tracked pointers and starts a new gesture with the given pointer down.
	 */
	public void sendMultiTouch(int index, int x, int y) {
		final EventInjector eventQueueSnapshot = eventQueue;
		if (eventQueueSnapshot == null) {
			final Logger log = LoggerHolder.logger;
			if (log != null) {
				log.e("TeamViewer", "EventQueue is null");
			}
			return;
		}

		final PointerTracker tracker = touchBuilder;
		final ArrayList<MotionEvent> events = new ArrayList<>();
		for (PointerTracker.Pointer pointer : tracker.pointers) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent.PointerCoords coords = pointer.coords;
			events.add(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, coords.x, coords.y, 0));
		}
		tracker.pointers.clear();
		tracker.downTime = SystemClock.uptimeMillis();
		tracker.addPointer(index, x, y);
		events.add(tracker.obtainEvent(tracker.downTime, MotionEvent.ACTION_DOWN, tracker.pointers.size(), tracker.pointerProperties(), tracker.pointerCoords()));

		for (MotionEvent motionEvent : events) {
			if (motionEvent != null) {
				eventQueueSnapshot.enqueue(motionEvent);
			} else {
				final Logger log = LoggerHolder.logger;
				if (log != null) {
					log.e("TeamViewer", "cannot queue pointer event: event is null");
				}
			}
		}
	}

	/**
	 * Queues the events that type one character.
	 */
	public void sendKey(int character) {
		final EventInjector eventQueueSnapshot = eventQueue;
		if (eventQueueSnapshot == null) {
			return;
		}
		KeyEvent[] events = keyBuilder.getEvents(character);
		if (events == null) {
			final long now = SystemClock.uptimeMillis();
			eventQueueSnapshot.enqueue(new KeyEvent(now, new String(Character.toChars(character)), KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
			return;
		}
		for (KeyEvent event : events) {
			eventQueueSnapshot.enqueue(event);
		}
	}

	/**
	 * Queues a non-printing key with the pressed modifiers as its meta state.
	 */
	public void sendKeyAction(boolean down, VirtualKey key, ScreenSharingSessionImpl.KeyModifierState modifiers) {
		int metaState = 0;
		if (modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.SHIFT_KEY)
				|| modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.RIGHT_SHIFT_KEY)) {
			metaState |= KeyEvent.META_SHIFT_ON;
		}
		if (modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.CTRL_KEY)
				|| modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.RIGHT_CTRL_KEY)) {
			metaState |= KeyEvent.META_CTRL_ON;
		}
		if (modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.ALT_KEY)
				|| modifiers.pressedModifiers.get(ScreenSharingSessionImpl.KeyModifierState.RIGHT_ALT_KEY)) {
			metaState |= KeyEvent.META_ALT_ON;
		}
		sendKeyEvent(key.getAndroidKeyCode(), down, metaState, true);
	}

	/**
	 * Stops queuing: later events are dropped.
	 */
	public void shutdown() {
		eventQueue = null;
	}

	public EventInjector eventQueue;
	public final KeyCharacterMapLoader keyBuilder;
	public final PointerTracker touchBuilder;
}
