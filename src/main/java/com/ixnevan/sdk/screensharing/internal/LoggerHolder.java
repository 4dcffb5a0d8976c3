package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.sdk.screensharing.Logger;

/** The app's logger for helpers that have no InternalLogger at hand. */
public final class LoggerHolder {
	public static volatile Logger logger;

	private LoggerHolder() {
	}
}
