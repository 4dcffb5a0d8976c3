/*
 * Java proxy for a native mouse-input callback: OnCallback forwards event data to native code, and
 * delete or finalization frees the native object only while this proxy owns it.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class MouseInputCallback extends SignalCallbackBase {
	public transient long nativePtr;

	public void OnCallback(MouseInputData mouseInputData) {
		MouseInputCallbackSWIGJNI.MouseInputCallback_OnCallback(nativePtr, this, mouseInputData == null ? 0 : mouseInputData.nativePtr,
			mouseInputData);
	}

	public MouseInputCallback(long cPtr, boolean cMemoryOwn) {
		// The base class receives the pointer converted to its own type, while this class keeps
		// the unconverted one for its own native calls.
		super(MouseInputCallbackSWIGJNI.MouseInputCallback_SWIGUpcast(cPtr), cMemoryOwn);
		nativePtr = cPtr;
	}

	@Override
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				MouseInputCallbackSWIGJNI.delete_MouseInputCallback(nativePtr);
			}
			nativePtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() {
		delete();
	}
}
