package com.ixnevan.sdk.screensharing.internal;

import android.view.KeyEvent;

/** The non-printing keys the remote side can press. */
public enum VirtualKey {
	Backspace(KeyEvent.KEYCODE_DEL),
	Tab(KeyEvent.KEYCODE_TAB),
	Enter(KeyEvent.KEYCODE_ENTER),
	Escape(KeyEvent.KEYCODE_ESCAPE),
	PageUp(KeyEvent.KEYCODE_PAGE_UP),
	PageDown(KeyEvent.KEYCODE_PAGE_DOWN),
	End(KeyEvent.KEYCODE_MOVE_END),
	Home(KeyEvent.KEYCODE_MOVE_HOME),
	Left(KeyEvent.KEYCODE_DPAD_LEFT),
	Up(KeyEvent.KEYCODE_DPAD_UP),
	Right(KeyEvent.KEYCODE_DPAD_RIGHT),
	Down(KeyEvent.KEYCODE_DPAD_DOWN),
	Insert(KeyEvent.KEYCODE_INSERT),
	Delete(KeyEvent.KEYCODE_FORWARD_DEL),
	Shift(KeyEvent.KEYCODE_SHIFT_LEFT),
	Control(KeyEvent.KEYCODE_CTRL_LEFT),
	Alt(KeyEvent.KEYCODE_ALT_LEFT),
	Menu(KeyEvent.KEYCODE_MENU),
	Back(KeyEvent.KEYCODE_BACK);

	private final int androidKeyCode;

	VirtualKey(int androidKeyCode) {
		this.androidKeyCode = androidKeyCode;
	}

	public int getAndroidKeyCode() {
		return androidKeyCode;
	}
}
