/*
 * Abstract base for Java error handlers: the no-argument constructor creates and connects a native
 * counterpart, PerformCallback runs OnCallback with exception logging, and ownership methods shift
 * who frees the native object.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class ErrorCallbackImpl extends ErrorCallback {
  public transient long directorPtr;

  public ErrorCallbackImpl() {
    this(ErrorCallbackImplSWIGJNI.new_ErrorCallbackImpl(), true);
    ErrorCallbackImplSWIGJNI.ErrorCallbackImpl_director_connect(this, directorPtr, true, true);
  }

  public ErrorCallbackImpl(long nativePtr, boolean ownsNativePtr) {
    super(ErrorCallbackImplSWIGJNI.ErrorCallbackImpl_SWIGUpcast(nativePtr), ownsNativePtr);
    // Keeps the unconverted pointer here while the superclass receives the upcast one.
    directorPtr = nativePtr;
  }

  public void PerformCallback(SdkError e) {
    try {
      OnCallback(e);
    } catch (Throwable t) {
      Logging.LogException(getClass().getSimpleName(), t);
      // The caught Throwable is logged with the class's simple name and rethrown unchanged.
      throw t;
    }
  }

  @Override
  public synchronized void delete() {
    if (directorPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ErrorCallbackImplSWIGJNI.delete_ErrorCallbackImpl(directorPtr);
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
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Sets the local flag and passes the same choice to native code.
    ErrorCallbackImplSWIGJNI.ErrorCallbackImpl_change_ownership(this, directorPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ErrorCallbackImplSWIGJNI.ErrorCallbackImpl_change_ownership(this, directorPtr, true);
  }

}
