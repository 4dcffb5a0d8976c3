package com.ixnevan.sdk.screensharing.internal;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/** Turns a typed character into the key events of the virtual keyboard. */
public final class KeyCharacterMapLoader extends LoggingComponent {
	public KeyCharacterMap keyCharacterMap;

	public KeyCharacterMapLoader(InternalLogger logger) {
		super(logger);
	}

	/** The key events that type the character, or null if the keyboard has no keys for it. */
	public KeyEvent[] getEvents(int codePoint) {
		if (keyCharacterMap == null) {
			keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
		}
		return keyCharacterMap.getEvents(Character.toChars(codePoint));
	}
}
