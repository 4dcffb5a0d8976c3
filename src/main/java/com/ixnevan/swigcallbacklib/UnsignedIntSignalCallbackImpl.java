/*
 * Abstract Java callback whose unsigned integer arrives as a long, which covers the whole 0 to
 * 4294967295 range. The no-argument constructor creates and owns a native object and connects it
 * to this instance, while delete and the ownership methods decide whether Java ever frees that
 * object.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/** Signal callback that will be called when a specific signal happens */
public abstract class UnsignedIntSignalCallbackImpl extends UnsignedIntSignalCallback {
  private transient long swigCPtr;

  public UnsignedIntSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(UnsignedIntSignalCallbackImplSWIGJNI.UnsignedIntSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(UnsignedIntSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if this instance owns it, then zeroes the pointer so repeated
   * calls do nothing, and finally lets the base class release its own pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UnsignedIntSignalCallbackImplSWIGJNI.delete_UnsignedIntSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership first so that delete only clears pointers and never frees the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    UnsignedIntSignalCallbackImplSWIGJNI.UnsignedIntSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    UnsignedIntSignalCallbackImplSWIGJNI.UnsignedIntSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(long data) {
    try {
OnCallback(data);
    } catch (Throwable exc) {
        Logging.LogException(getClass().getSimpleName(), exc);
        throw exc;
    }
  }

  public UnsignedIntSignalCallbackImpl() {
    this(UnsignedIntSignalCallbackImplSWIGJNI.new_UnsignedIntSignalCallbackImpl(), true);
    UnsignedIntSignalCallbackImplSWIGJNI.UnsignedIntSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
