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
		this(MouseInputDataSWIGJNI.new_MouseInputData(), true);
	}

	public MouseInputData(long nativePtr, boolean ownNativeMemory) {
		this.ownsNativeMemory = ownNativeMemory;
		this.nativePtr = nativePtr;
	}
}
