/*
 * Lets Java code receive bool callbacks from native code. The no-argument constructor creates a
 * native object, takes ownership of it and connects this instance to it. Native calls then arrive
 * through PerformCallback, which runs OnCallback. Each class in the chain stores its own pointer,
 * and delete clears them all from the most derived level up.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/**
 * Java callback base for bool callbacks invoked from native code.
 *
 * Callbacks must be implemented as subclasses of this class (e.g. anonymous subclasses).
 */
public abstract class BoolSignalCallbackImpl extends BoolSignalCallback {
  private transient long swigCPtr;

  public BoolSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(BoolSignalCallbackImplSWIGJNI.BoolSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BoolSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * This level runs first in the delete chain, so only it frees native memory when owned; the
   * parent levels just zero their own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BoolSignalCallbackImplSWIGJNI.delete_BoolSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Ownership is cleared first, so delete() drops the pointers without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    BoolSignalCallbackImplSWIGJNI.BoolSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    BoolSignalCallbackImplSWIGJNI.BoolSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(boolean value) {
    try {
      OnCallback(value);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      throw e;
    }
  }

  /**
   * director_connect must follow this(...), because it reads swigCPtr, which this(...) has just
   * set; both flags are passed as true.
   */
  public BoolSignalCallbackImpl() {
    this(BoolSignalCallbackImplSWIGJNI.new_BoolSignalCallbackImpl(), true);
    BoolSignalCallbackImplSWIGJNI.BoolSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
