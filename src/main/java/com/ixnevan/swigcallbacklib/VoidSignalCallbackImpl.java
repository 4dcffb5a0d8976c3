/*
 * Abstract Java callback with no data, built on the same ownership scheme as its base class. Its
 * no-argument constructor creates and owns a native object and connects it to this instance, and
 * PerformCallback forwards to OnCallback, logging and rethrowing any failure.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/** Signal callback that will be called when a specific signal happens */
public abstract class VoidSignalCallbackImpl extends VoidSignalCallback {
  private transient long swigCPtr;

  public VoidSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(VoidSignalCallbackImplSWIGJNI.VoidSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoidSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VoidSignalCallbackImplSWIGJNI.delete_VoidSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VoidSignalCallbackImplSWIGJNI.VoidSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VoidSignalCallbackImplSWIGJNI.VoidSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  /**
   * Logs with the runtime class name, then rethrows so the caller still sees the original
   * throwable.
   */
  public void PerformCallback() {
    try {
OnCallback();
    } catch (Throwable exc) {
        Logging.LogException(getClass().getSimpleName(), exc);
        throw exc;
    }
  }

  /**
   * The this(...) call must run first so swigCPtr is set before connecting, and the two true flags
   * pass ownership and the weak-global setting.
   */
  public VoidSignalCallbackImpl() {
    this(VoidSignalCallbackImplSWIGJNI.new_VoidSignalCallbackImpl(), true);
    VoidSignalCallbackImplSWIGJNI.VoidSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
