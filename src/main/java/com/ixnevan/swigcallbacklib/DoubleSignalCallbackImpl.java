/*
 * Lets Java code handle double callbacks raised in native code. The no-argument constructor
 * allocates and owns a native object, then connects this instance to it. PerformCallback runs
 * OnCallback, logs any Throwable under the class's simple name, and rethrows it. The ownership
 * methods keep the Java flag and the native side in step.
 */
package com.ixnevan.swigcallbacklib;

import com.ixnevan.libs.logging.Logging;

/**
 * Java callback base for double callbacks invoked from native code.
 *
 * Callbacks must be implemented as subclasses of this class (e.g. anonymous subclasses).
 */
public abstract class DoubleSignalCallbackImpl extends DoubleSignalCallback {
  private transient long swigCPtr;

  public DoubleSignalCallbackImpl(long cPtr, boolean cMemoryOwn) {
    super(DoubleSignalCallbackImplSWIGJNI.DoubleSignalCallbackImpl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoubleSignalCallbackImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * This level runs first in the chain, so it does the one native free when owned. The parent
   * levels only zero their own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DoubleSignalCallbackImplSWIGJNI.delete_DoubleSignalCallbackImpl(swigCPtr);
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
   * Clears the Java flag and tells native code, so neither delete() nor finalize() frees the
   * native object afterwards.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DoubleSignalCallbackImplSWIGJNI.DoubleSignalCallbackImpl_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DoubleSignalCallbackImplSWIGJNI.DoubleSignalCallbackImpl_change_ownership(this, swigCPtr, true);
  }

  /**
   * throw e compiles without a throws clause because OnCallback declares no checked exceptions;
   * after logging, the caller still gets the exception.
   */
  public void PerformCallback(double value) {
    try {
      OnCallback(value);
    } catch (Throwable e) {
      Logging.LogException(getClass().getSimpleName(), e);
      throw e;
    }
  }

  public DoubleSignalCallbackImpl() {
    this(DoubleSignalCallbackImplSWIGJNI.new_DoubleSignalCallbackImpl(), true);
    DoubleSignalCallbackImplSWIGJNI.DoubleSignalCallbackImpl_director_connect(this, swigCPtr, true, true);
  }

}
