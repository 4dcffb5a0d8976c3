/*
 * Native bindings for the mouse-input record: allocation, destruction, and a setter and getter for
 * each of its five fields. Every accessor takes the raw pointer together with the Java wrapper,
 * which keeps the wrapper reachable for the duration of the native call. Buttons travel as a Java
 * long, the other numeric fields as int.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MouseInputDataSWIGJNI {
	public final static native long new_MouseInputData();

	public final static native void delete_MouseInputData(long jarg1);

	public final static native void MouseInputData_x_set(long jarg1, MouseInputData jarg1_, int jarg2);

	public final static native int MouseInputData_x_get(long jarg1, MouseInputData jarg1_);

	public final static native void MouseInputData_y_set(long jarg1, MouseInputData jarg1_, int jarg2);

	public final static native int MouseInputData_y_get(long jarg1, MouseInputData jarg1_);

	public final static native void MouseInputData_wheel_set(long jarg1, MouseInputData jarg1_, int jarg2);

	public final static native int MouseInputData_wheel_get(long jarg1, MouseInputData jarg1_);

	public final static native void MouseInputData_isHorizontalWheel_set(long jarg1, MouseInputData jarg1_, boolean jarg2);

	public final static native boolean MouseInputData_isHorizontalWheel_get(long jarg1, MouseInputData jarg1_);

	public final static native void MouseInputData_buttons_set(long jarg1, MouseInputData jarg1_, long jarg2);

	public final static native long MouseInputData_buttons_get(long jarg1, MouseInputData jarg1_);
}
