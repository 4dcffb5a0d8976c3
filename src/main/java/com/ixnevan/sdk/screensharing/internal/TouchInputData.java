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
}
