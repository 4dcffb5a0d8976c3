/*
 * Java proxy for a native session callback: OnCallback forwards session data to native code, and
 * delete or finalization frees the native object only while this proxy owns it.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class SessionCallback extends SignalCallbackBase {
	public transient long nativePtr;

	public void OnCallback(SessionData signalledSessionData) {
		SessionCallbackSWIGJNI.SessionCallback_OnCallback(nativePtr, this, signalledSessionData == null ? 0 : signalledSessionData.nativePtr,
			signalledSessionData);
	}

	public SessionCallback(long cPtr, boolean cMemoryOwn) {
		// The base class receives the pointer converted to its own type, while this class keeps
		// the unconverted one for its own native calls.
		super(SessionCallbackSWIGJNI.SessionCallback_SWIGUpcast(cPtr), cMemoryOwn);
		nativePtr = cPtr;
	}

	@Override
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				SessionCallbackSWIGJNI.delete_SessionCallback(nativePtr);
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
