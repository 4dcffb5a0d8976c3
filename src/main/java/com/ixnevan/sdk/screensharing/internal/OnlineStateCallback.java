/*
 * Java proxy for a native online-state callback: OnCallback sends the state's wireValueField as an
 * int, and delete or finalization frees the native object only while this proxy owns it.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class OnlineStateCallback extends SignalCallbackBase {
	public transient long nativePtr;

	public void OnCallback(OnlineState onlineState) {
		// A null state throws NullPointerException here, before any native call is made.
		OnlineStateCallbackSWIGJNI.OnlineStateCallback_OnCallback(nativePtr, this, onlineState.wireValueField);
	}

	public OnlineStateCallback(long cPtr, boolean cMemoryOwn) {
		super(OnlineStateCallbackSWIGJNI.OnlineStateCallback_SWIGUpcast(cPtr), cMemoryOwn);
		nativePtr = cPtr;
	}

	@Override
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				OnlineStateCallbackSWIGJNI.delete_OnlineStateCallback(nativePtr);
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
