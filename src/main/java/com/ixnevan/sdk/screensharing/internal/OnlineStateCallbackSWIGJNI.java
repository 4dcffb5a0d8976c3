/*
 * Native entry points for the plain online-state callback proxy: destroy it, invoke it with an int
 * state, and convert its pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

public class OnlineStateCallbackSWIGJNI {
	public final static native void delete_OnlineStateCallback(long jarg1);

	public final static native void OnlineStateCallback_OnCallback(long jarg1, OnlineStateCallback jarg1_, int jarg2);

	public final static native long OnlineStateCallback_SWIGUpcast(long jarg1);
}
