package com.ixnevan.sdk.screensharing.internal;

public class TouchInputCallbackSWIGJNI {
	public final static native long TouchInputCallback_SWIGUpcast(long jarg1);

	public final static native void delete_TouchInputCallback(long jarg1);

	public final static native void TouchInputCallback_OnCallback(long jarg1, TouchInputCallback jarg1_, long jarg2, TouchInputData jarg2_);
}
