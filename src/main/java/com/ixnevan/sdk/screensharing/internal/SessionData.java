/*
 * Wraps a native session record and reads its session id, active flag and pilot flag through
 * native getters. Finalize frees the native memory only when ownsNativeMemory is set, then zeroes
 * the pointer so a repeat run does nothing.
 */
package com.ixnevan.sdk.screensharing.internal;

public class SessionData {
	public transient boolean ownsNativeMemory;
	public transient long nativePtr;

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativePtr != 0) {
				if (ownsNativeMemory) {
					ownsNativeMemory = false;
					SessionDataSWIGJNI.delete_SessionData(nativePtr);
				}
				nativePtr = 0;
			}
		}
	}

	public SessionData() {
		// Allocates a new native record and takes ownership of it.
		this(SessionDataSWIGJNI.new_SessionData(), true);
	}

	public SessionData(long nativePtr, boolean ownNativeMemory) {
		this.ownsNativeMemory = ownNativeMemory;
		this.nativePtr = nativePtr;
	}

	public int getSessionId() {
		return SessionDataSWIGJNI.SessionData_sessionId_get(nativePtr, this);
	}

	public boolean getIsSessionActive() {
		return SessionDataSWIGJNI.SessionData_isSessionActive_get(nativePtr, this);
	}

	public boolean getIsPilotSession() {
		return SessionDataSWIGJNI.SessionData_isPilotSession_get(nativePtr, this);
	}
}
