/*
 * Abstract base for Java access-control handlers: the no-argument constructor creates and connects
 * a native counterpart, PerformCallback runs OnCallback with exception logging, and ownership
 * methods shift who frees the native object.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.libs.logging.Logging;

public abstract class AccessControlCallbackImpl extends AccessControlCallback {
  public transient long directorPtr;

  public AccessControlCallbackImpl() {
    this(AccessControlCallbackImplSWIGJNI.new_AccessControlCallbackImpl(), true);
    // Runs after this(...) has set directorPtr; the flags connect with memory ownership and a weak
    // global reference.
    AccessControlCallbackImplSWIGJNI.AccessControlCallbackImpl_director_connect(this, directorPtr, true, true);
  }

  public AccessControlCallbackImpl(long nativePtr, boolean ownsNativePtr) {
    super(AccessControlCallbackImplSWIGJNI.AccessControlCallbackImpl_SWIGUpcast(nativePtr), ownsNativePtr);
    directorPtr = nativePtr;
  }

  public void PerformCallback(AccessType result) {
    try {
      OnCallback(result);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      // Allowed without a throws clause since the try block throws no checked exceptions.
      throw e;
    }
  }

  @Override
  public synchronized void delete() {
    if (directorPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag here makes super.delete skip its own free, so only directorPtr is
        // released.
        swigCMemOwn = false;
        AccessControlCallbackImplSWIGJNI.delete_AccessControlCallbackImpl(directorPtr);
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
    AccessControlCallbackImplSWIGJNI.AccessControlCallbackImpl_change_ownership(this, directorPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AccessControlCallbackImplSWIGJNI.AccessControlCallbackImpl_change_ownership(this, directorPtr, true);
  }

}
