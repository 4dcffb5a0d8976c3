package com.ixnevan.sdk.screensharing.internal;

public enum AccessControlOption {
	Allow, AfterConfirmation, Deny,;

	public final int instanceId;

	public static class EnumCounter {
		public static int counter = 0;

		public static int next() {
			return counter++;
		}
	}

	private AccessControlOption() {
		instanceId = EnumCounter.next();
	}

}
