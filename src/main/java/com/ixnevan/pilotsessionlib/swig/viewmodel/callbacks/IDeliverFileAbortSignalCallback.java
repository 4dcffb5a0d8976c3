/*
 * Java base for a native signal that reports an AbortReason. Subclasses implement OnCallback, and
 * native code reaches it through the JNI class's static hook. That hook converts the int code and
 * calls PerformCallback. The no-argument constructor creates the native object, marks it owned and
 * connects this instance to it. swigCPtr holds the native address, and delete sets it to 0, so a
 * later delete from finalize does not free it again.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks;

import com.ixnevan.libs.logging.Logging;
import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public abstract class IDeliverFileAbortSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public IDeliverFileAbortSignalCallback(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address, while swigCPtr keeps this type's own address.
    super(IDeliverFileAbortSignalCallbackSWIGJNI.IDeliverFileAbortSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDeliverFileAbortSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the pointer before calling
   * the base delete. Being synchronized stops finalize and an explicit call from freeing it
   * concurrently.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IDeliverFileAbortSignalCallbackSWIGJNI.delete_IDeliverFileAbortSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clearing ownership first means delete only zeroes the pointer and does not free the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IDeliverFileAbortSignalCallbackSWIGJNI.IDeliverFileAbortSignalCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IDeliverFileAbortSignalCallbackSWIGJNI.IDeliverFileAbortSignalCallback_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(AbortReason args) {
    // Exceptions from the subclass are logged under this class's name and rethrown, so they still
    // reach the caller.
    try {
      OnCallback(args);
    } catch (Throwable e) {
      Logging.LogException("IDeliverFileAbortSignalCallback", e);
      throw e;
    }
  }

  public abstract void OnCallback(AbortReason args);

  public IDeliverFileAbortSignalCallback() {
    this(IDeliverFileAbortSignalCallbackSWIGJNI.new_IDeliverFileAbortSignalCallback(), true);
    // Runs after this() has stored swigCPtr, so the connect call receives the new native address
    // with both ownership and weak_global set to true.
    IDeliverFileAbortSignalCallbackSWIGJNI.IDeliverFileAbortSignalCallback_director_connect(this, swigCPtr, true, true);
  }

}
