/*
 * Native entry points for the plain session callback proxy: destroy it, invoke it, and convert its
 * pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

public class SessionCallbackSWIGJNI {
	public final static native void delete_SessionCallback(long jarg1);

	public final static native void SessionCallback_OnCallback(long jarg1, SessionCallback jarg1_, long jarg2, SessionData jarg2_);

	public final static native long SessionCallback_SWIGUpcast(long jarg1);
}
