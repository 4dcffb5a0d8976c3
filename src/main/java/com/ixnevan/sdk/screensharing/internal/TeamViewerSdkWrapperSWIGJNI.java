/*
 * Native entry points for the SDK object; each instance call takes the raw pointer plus the Java
 * wrapper. Factory takes two strings, then a pointer and proxy for the settings and for each of
 * six callbacks, then three access-control ids and a flag, and returns the new native pointer,
 * which create turns into null when it is 0.
 */
package com.ixnevan.sdk.screensharing.internal;

public class TeamViewerSdkWrapperSWIGJNI {
	public final static native void delete_TeamViewerSdkWrapper(long jarg1);

	public final static native void TeamViewerSdkWrapper_SetMicInitiallyMuted(long jarg1, TeamViewerSdkWrapper jarg1_, boolean jarg2);

	public final static native void TeamViewerSdkWrapper_SetToken(long jarg1, TeamViewerSdkWrapper jarg1_, String jarg2);

	public final static native void TeamViewerSdkWrapper_Shutdown(long jarg1, TeamViewerSdkWrapper jarg1_);

	public final static native void TeamViewerSdkWrapper_OnAuthenticationResult(long jarg1, TeamViewerSdkWrapper jarg1_, boolean jarg2);

	public final static native void TeamViewerSdkWrapper_ConnectToSessionCode(long jarg1, TeamViewerSdkWrapper jarg1_, int jarg2);

	/**
	 * The three ints are access-control option instanceIds.
	 */
	public final static native void TeamViewerSdkWrapper_SetAccessControlRules(long jarg1, TeamViewerSdkWrapper jarg1_, int jarg2, int jarg3, int jarg4);

	/**
	 * The int is a NetworkType typeCode.
	 */
	public final static native void TeamViewerSdkWrapper_SetHasNetwork(long jarg1, TeamViewerSdkWrapper jarg1_, boolean jarg2, int jarg3);

	public final static native long TeamViewerSdkWrapper_Factory(String jarg1, String jarg2, long jarg3, CustomSettings jarg3_, long jarg4,
			ErrorCallback jarg4_, long jarg5, AuthenticationCallback jarg5_, long jarg6, SessionCallback jarg6_, long jarg7, OnlineStateCallback jarg7_, long jarg8,
			AccessControlCallback jarg8_, long jarg9, LoggingCallback jarg9_, int jarg10, int jarg11, int jarg12, boolean jarg13);

	public final static native long TeamViewerSdkWrapper_GetCurrentSession(long jarg1, TeamViewerSdkWrapper jarg1_);
}
