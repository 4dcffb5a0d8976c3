package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class TouchInputCallbackImpl extends TouchInputCallback {
	public transient long directorHandle;

	public TouchInputCallbackImpl(long nativePtr, boolean ownsNative) {
		super(TouchInputCallbackImplSWIGJNI.TouchInputCallbackImpl_SWIGUpcast(nativePtr), ownsNative);
		directorHandle = nativePtr;
	}

	public void PerformCallback(TouchInputData data) {
		try {
			OnCallback(data);
		} catch (Throwable ex) {
			Logging.LogException(getClass().getSimpleName(), ex);
			throw ex;
		}
	}

	@Override
	public synchronized void delete() {
		if (directorHandle != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				TouchInputCallbackImplSWIGJNI.delete_TouchInputCallbackImpl(directorHandle);
			}
			directorHandle = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() {
		delete();
	}

	public void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		TouchInputCallbackImplSWIGJNI.TouchInputCallbackImpl_change_ownership(this, directorHandle, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		TouchInputCallbackImplSWIGJNI.TouchInputCallbackImpl_change_ownership(this, directorHandle, true);
	}

	public TouchInputCallbackImpl() {
		this(TouchInputCallbackImplSWIGJNI.new_TouchInputCallbackImpl(), true);
		TouchInputCallbackImplSWIGJNI.TouchInputCallbackImpl_director_connect(this, directorHandle, true, true);
	}
}
