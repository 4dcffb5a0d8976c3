package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class TouchInputCallback extends SignalCallbackBase {
	public transient long nativeHandle;

	public void OnCallback(TouchInputData data) {
		TouchInputCallbackSWIGJNI.TouchInputCallback_OnCallback(nativeHandle, this, data == null ? 0L : data.nativeHandle, data);
	}

	public TouchInputCallback(long nativePtr, boolean ownsNative) {
		super(TouchInputCallbackSWIGJNI.TouchInputCallback_SWIGUpcast(nativePtr), ownsNative);
		nativeHandle = nativePtr;
	}

	@Override
	public synchronized void delete() {
		if (nativeHandle != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				TouchInputCallbackSWIGJNI.delete_TouchInputCallback(nativeHandle);
			}
			nativeHandle = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() {
		delete();
	}
}
