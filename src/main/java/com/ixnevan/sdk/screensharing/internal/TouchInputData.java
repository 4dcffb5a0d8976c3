package com.ixnevan.sdk.screensharing.internal;

public class TouchInputData {
	public transient boolean ownsNative;
	public transient long nativeHandle;

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativeHandle != 0) {
				if (ownsNative) {
					ownsNative = false;
					TouchInputDataSWIGJNI.delete_TouchInputData(nativeHandle);
				}
				nativeHandle = 0;
			}
		}
	}

	public TouchInputData(long nativePtr, boolean ownsNative) {
		this.ownsNative = ownsNative;
		nativeHandle = nativePtr;
	}

	public TouchInputData() {
		this(TouchInputDataSWIGJNI.new_TouchInputData(), true);
	}

	public int getTouchId() {
		return TouchInputDataSWIGJNI.TouchInputData_touchId_get(nativeHandle, this);
	}

	public int getX() {
		return TouchInputDataSWIGJNI.TouchInputData_x_get(nativeHandle, this);
	}

	public int getY() {
		return TouchInputDataSWIGJNI.TouchInputData_y_get(nativeHandle, this);
	}

	public int getTouchPhase() {
		return TouchInputDataSWIGJNI.TouchInputData_touchPhase_get(nativeHandle, this);
	}

	public int getTouchFlags() {
		return TouchInputDataSWIGJNI.TouchInputData_touchFlags_get(nativeHandle, this);
	}

	public long getTouchDelay() {
		return TouchInputDataSWIGJNI.TouchInputData_touchDelay_get(nativeHandle, this);
	}
}
