/*
 * Java base for a native signal that reports an ErrorReason. Native code calls the JNI class's
 * static hook, which maps the int to ErrorReason and invokes PerformCallback, which in turn calls
 * the subclass's OnCallback. Creating an instance with the no-argument constructor allocates and
 * owns the native object and connects it to this instance. delete releases it once and zeroes
 * swigCPtr.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;
import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public abstract class IDeliverFileErrorSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public IDeliverFileErrorSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(IDeliverFileErrorSignalCallbackSWIGJNI.IDeliverFileErrorSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDeliverFileErrorSignalCallback obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Native memory is freed only while owned, and the zeroed pointer makes repeat calls, including
   * the one from finalize, skip the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IDeliverFileErrorSignalCallbackSWIGJNI.delete_IDeliverFileErrorSignalCallback(swigCPtr);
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
   * After releasing, delete and finalize leave the native object alive.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IDeliverFileErrorSignalCallbackSWIGJNI.IDeliverFileErrorSignalCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IDeliverFileErrorSignalCallbackSWIGJNI.IDeliverFileErrorSignalCallback_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(ErrorReason args) {
    try {
      OnCallback(args);
    } catch (Throwable e) {
      Logging.LogException("IDeliverFileErrorSignalCallback", e);
      throw e;
    }
  }

  public abstract void OnCallback(ErrorReason args);

  public IDeliverFileErrorSignalCallback() {
    this(IDeliverFileErrorSignalCallbackSWIGJNI.new_IDeliverFileErrorSignalCallback(), true);
    // Needs swigCPtr, which the this() call has already set.
    IDeliverFileErrorSignalCallbackSWIGJNI.IDeliverFileErrorSignalCallback_director_connect(this, swigCPtr, true, true);
  }

}
