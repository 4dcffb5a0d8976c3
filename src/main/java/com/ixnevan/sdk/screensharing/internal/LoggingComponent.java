package com.ixnevan.sdk.screensharing.internal;

/** Base of the SDK's helpers that log through the SDK's logger. */
public class LoggingComponent {
	public final InternalLogger logger;

	public LoggingComponent(InternalLogger logger) {
		this.logger = logger;
	}

	public InternalLogger getLogger() {
		return logger;
	}
}
