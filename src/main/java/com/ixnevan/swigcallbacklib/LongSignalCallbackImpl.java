/*
 * Lets Java code receive long callbacks from native code. The no-argument constructor creates a
 * native object, owns it and connects this instance to it. PerformCallback runs OnCallback, and
 * any Throwable is logged and then rethrown. Ownership can be handed to or taken back from native
 * code.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/**
 * Java callback base for long callbacks invoked from native code.
 *
 * Callbacks must be implemented as subclasses of this class (e.g. anonymous subclasses).
 */
public abstract class LongSignalCallbackImpl extends LongSignalCallback {
  private transient long swigCPtr;

  public LongSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(LongSignalCallbackImplSWIGJNI.LongSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs first in the delete chain, so at most one native free happens, at this level, while the
   * parent levels clear their pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LongSignalCallbackImplSWIGJNI.delete_LongSignalCallbackImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Clears the Java flag and tells native code, so delete() and finalize() will no longer free the
   * native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    LongSignalCallbackImplSWIGJNI.LongSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    LongSignalCallbackImplSWIGJNI.LongSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  /**
   * The Throwable is logged under the class's simple name and rethrown unchanged, so the failure
   * still reaches the caller.
   */
  public void PerformCallback(long value) {
    try {
      OnCallback(value);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      throw e;
    }
  }

  public LongSignalCallbackImpl() {
    this(LongSignalCallbackImplSWIGJNI.new_LongSignalCallbackImpl(), true);
    LongSignalCallbackImplSWIGJNI.LongSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
