/*
 * Native entry points for the plain mouse callback proxy: destroy it, invoke it, and convert its
 * pointer to the base callback type.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MouseInputCallbackSWIGJNI {
	public final static native void delete_MouseInputCallback(long jarg1);

	public final static native void MouseInputCallback_OnCallback(long jarg1, MouseInputCallback jarg1_, long jarg2, MouseInputData jarg2_);

	public final static native long MouseInputCallback_SWIGUpcast(long jarg1);
}
