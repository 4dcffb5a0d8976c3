/*
 * Native bindings for the session record: allocation, destruction, and a setter and getter for
 * each of its three fields. Each accessor takes the raw pointer along with the Java wrapper.
 */
package com.ixnevan.sdk.screensharing.internal;

public class SessionDataSWIGJNI {
	public final static native long new_SessionData();

	public final static native void delete_SessionData(long jarg1);

	public final static native void SessionData_sessionId_set(long jarg1, SessionData jarg1_, int jarg2);

	public final static native int SessionData_sessionId_get(long jarg1, SessionData jarg1_);

	public final static native void SessionData_isSessionActive_set(long jarg1, SessionData jarg1_, boolean jarg2);

	public final static native boolean SessionData_isSessionActive_get(long jarg1, SessionData jarg1_);

	public final static native void SessionData_isPilotSession_set(long jarg1, SessionData jarg1_, boolean jarg2);

	public final static native boolean SessionData_isPilotSession_get(long jarg1, SessionData jarg1_);
}
