/*
 * Extensible online-state callback: native code reaches a subclass's OnCallback through
 * PerformCallback. The no-argument constructor creates and owns a native director object and
 * connects it to this Java object, and the ownership methods switch which side frees it.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class OnlineStateCallbackImpl extends OnlineStateCallback {
	public transient long directorPtr;

	public OnlineStateCallbackImpl() {
		this(OnlineStateCallbackImplSWIGJNI.new_OnlineStateCallbackImpl(), true);
		// Runs only after the chained constructor has stored directorPtr, because the connect call
		// reads that field.
		OnlineStateCallbackImplSWIGJNI.OnlineStateCallbackImpl_director_connect(this, directorPtr, true, true);
	}

	public OnlineStateCallbackImpl(long cPtr, boolean cMemoryOwn) {
		super(OnlineStateCallbackImplSWIGJNI.OnlineStateCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
		directorPtr = cPtr;
	}

	public void PerformCallback(OnlineState onlineState) {
		try {
			OnCallback(onlineState);
		}
		catch (Throwable e) {
			// log before handing the failure back to the native caller
			Logging.LogException(this.getClass().getSimpleName(), e);
			throw e;
		}
	}

	@Override
	public synchronized void delete() {
		if (directorPtr != 0) {
			if (swigCMemOwn) {
				// Clearing ownership before super.delete makes the parent skip its own native
				// free, so the object is released exactly once.
				swigCMemOwn = false;
				OnlineStateCallbackImplSWIGJNI.delete_OnlineStateCallbackImpl(directorPtr);
			}
			directorPtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() {
		delete();
	}

	public void swigDirectorDisconnect() {
		// With ownership cleared first, delete only zeroes the pointers and leaves the native
		// object alive.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		OnlineStateCallbackImplSWIGJNI.OnlineStateCallbackImpl_change_ownership(this, directorPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		OnlineStateCallbackImplSWIGJNI.OnlineStateCallbackImpl_change_ownership(this, directorPtr, true);
	}
}
