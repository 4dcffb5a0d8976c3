/*
 * Wraps a native mouse-input record and reads its x, y, wheel, horizontal-wheel flag and button
 * fields through native getters. Finalize frees the native memory, and only when ownsNativeMemory
 * is set; either way it then zeroes the pointer so a second run does nothing.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MouseInputData {
	public transient boolean ownsNativeMemory;
	public transient long nativePtr;

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativePtr != 0) {
				if (ownsNativeMemory) {
					ownsNativeMemory = false;
					MouseInputDataSWIGJNI.delete_MouseInputData(nativePtr);
				}
				nativePtr = 0;
			}
		}
	}

	public MouseInputData() {
		// Allocates a new native record and takes ownership of it.
		this(MouseInputDataSWIGJNI.new_MouseInputData(), true);
	}

	/**
	 * The callback dispatcher passes false here, so records it wraps are never freed from Java.
	 */
	public MouseInputData(long nativePtr, boolean ownNativeMemory) {
		this.ownsNativeMemory = ownNativeMemory;
		this.nativePtr = nativePtr;
	}

	public int getX() {
		return MouseInputDataSWIGJNI.MouseInputData_x_get(nativePtr, this);
	}

	public int getY() {
		return MouseInputDataSWIGJNI.MouseInputData_y_get(nativePtr, this);
	}

	public int getWheel() {
		return MouseInputDataSWIGJNI.MouseInputData_wheel_get(nativePtr, this);
	}

	public boolean getIsHorizontalWheel() {
		return MouseInputDataSWIGJNI.MouseInputData_isHorizontalWheel_get(nativePtr, this);
	}

	public long getButtons() {
		return MouseInputDataSWIGJNI.MouseInputData_buttons_get(nativePtr, this);
	}
}
