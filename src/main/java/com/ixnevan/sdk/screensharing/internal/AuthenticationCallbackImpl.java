/*
 * Abstract base for Java authentication handlers: the no-argument constructor creates and connects
 * a native counterpart, PerformCallback runs OnCallback with exception logging, and ownership
 * methods shift who frees the native object.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class AuthenticationCallbackImpl extends AuthenticationCallback {
  public transient long directorPtr;

  public AuthenticationCallbackImpl() {
    // Creates an owned native object; the chained constructor stores it in directorPtr before the
    // connect call below needs it.
    this(AuthenticationCallbackImplSWIGJNI.new_AuthenticationCallbackImpl(), true);
    AuthenticationCallbackImplSWIGJNI.AuthenticationCallbackImpl_director_connect(this, directorPtr, true, true);
  }

  public AuthenticationCallbackImpl(long nativePtr, boolean ownsNativePtr) {
    super(AuthenticationCallbackImplSWIGJNI.AuthenticationCallbackImpl_SWIGUpcast(nativePtr), ownsNativePtr);
    directorPtr = nativePtr;
  }

  public void PerformCallback(AuthenticationData data) {
    try {
      OnCallback(data);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      // Logged under the runtime subclass's simple name, then rethrown unchanged to the caller.
      throw e;
    }
  }

  @Override
  public synchronized void delete() {
    if (directorPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AuthenticationCallbackImplSWIGJNI.delete_AuthenticationCallbackImpl(directorPtr);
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
    // Dropping ownership first turns delete into pointer-zeroing only, leaving the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AuthenticationCallbackImplSWIGJNI.AuthenticationCallbackImpl_change_ownership(this, directorPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AuthenticationCallbackImplSWIGJNI.AuthenticationCallbackImpl_change_ownership(this, directorPtr, true);
  }

}
