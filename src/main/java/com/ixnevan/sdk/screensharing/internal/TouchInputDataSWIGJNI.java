package com.ixnevan.sdk.screensharing.internal;

public class TouchInputDataSWIGJNI {
	public final static native void delete_TouchInputData(long jarg1);

	public final static native long new_TouchInputData();

	public final static native void TouchInputData_touchId_set(long jarg1, TouchInputData jarg1_, int jarg2);

	public final static native int TouchInputData_touchId_get(long jarg1, TouchInputData jarg1_);

	public final static native void TouchInputData_x_set(long jarg1, TouchInputData jarg1_, int jarg2);

	public final static native int TouchInputData_x_get(long jarg1, TouchInputData jarg1_);

	public final static native void TouchInputData_y_set(long jarg1, TouchInputData jarg1_, int jarg2);

	public final static native int TouchInputData_y_get(long jarg1, TouchInputData jarg1_);

	public final static native void TouchInputData_touchPhase_set(long jarg1, TouchInputData jarg1_, int jarg2);

	public final static native int TouchInputData_touchPhase_get(long jarg1, TouchInputData jarg1_);

	public final static native void TouchInputData_touchFlags_set(long jarg1, TouchInputData jarg1_, int jarg2);

	public final static native int TouchInputData_touchFlags_get(long jarg1, TouchInputData jarg1_);

	public final static native void TouchInputData_touchDelay_set(long jarg1, TouchInputData jarg1_, long jarg2);

	public final static native long TouchInputData_touchDelay_get(long jarg1, TouchInputData jarg1_);
}
