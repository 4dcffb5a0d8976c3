/*
 * Lets Java subclasses handle int callbacks that come from native code. The no-argument
 * constructor creates an owned native object and connects this instance to it. After that, native
 * calls enter through PerformCallback, which runs OnCallback. delete, swigDirectorDisconnect and
 * the ownership methods all go through the shared swigCMemOwn flag.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/**
 * Java callback base for int callbacks invoked from native code.
 *
 * Callbacks must be implemented as subclasses of this class (e.g. anonymous subclasses).
 */
public abstract class IntSignalCallbackImpl extends IntSignalCallback {
  private transient long swigCPtr;

  public IntSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(IntSignalCallbackImplSWIGJNI.IntSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Because this level runs first, any native free happens here, and the three stored pointers are
   * zeroed as the chain unwinds.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IntSignalCallbackImplSWIGJNI.delete_IntSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * With ownership cleared first, delete() only zeroes pointers and leaves the native object
   * alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IntSignalCallbackImplSWIGJNI.IntSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IntSignalCallbackImplSWIGJNI.IntSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(int value) {
    try {
      OnCallback(value);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      throw e;
    }
  }

  /**
   * The native object is created first and this(...) stores its pointer; only then can
   * director_connect pass swigCPtr, with both flags true.
   */
  public IntSignalCallbackImpl() {
    this(IntSignalCallbackImplSWIGJNI.new_IntSignalCallbackImpl(), true);
    IntSignalCallbackImplSWIGJNI.IntSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
