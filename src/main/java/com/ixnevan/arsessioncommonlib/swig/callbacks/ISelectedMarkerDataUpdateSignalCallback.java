/*
 * Lets Java code receive a native signal that carries a MarkerData. A subclass implements
 * OnCallback, and the no-argument constructor creates the native counterpart and connects it back
 * to this object. Native calls arrive through the JNI class's static dispatcher, which wraps the
 * native data and calls PerformCallback, which in turn calls OnCallback.
 */
package com.ixnevan.arsessioncommonlib.swig.callbacks;

import com.ixnevan.libs.logging.Logging;
import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public abstract class ISelectedMarkerDataUpdateSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public ISelectedMarkerDataUpdateSignalCallback(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to its own native type, while swigCPtr keeps
    // the pointer for this class. The ownership flag swigCMemOwn is inherited from the base class.
    super(ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.ISelectedMarkerDataUpdateSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ISelectedMarkerDataUpdateSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a second call from finalize or the
        // base class cannot free the same object again.
        swigCMemOwn = false;
        ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.delete_ISelectedMarkerDataUpdateSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete() drop the pointer without freeing the native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.ISelectedMarkerDataUpdateSignalCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.ISelectedMarkerDataUpdateSignalCallback_change_ownership(this, swigCPtr, true);
  }

  public void PerformCallback(MarkerData data) {
    try {
        OnCallback(data);
    } catch (Throwable ex) {
        Logging.LogException("ISelectedMarkerDataUpdateSignalCallback", ex);
        // The exception is logged and then rethrown unchanged, so it still reaches the caller.
        throw ex;
    }
  }

  public abstract void OnCallback(MarkerData data);

  public ISelectedMarkerDataUpdateSignalCallback() {
    this(ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.new_ISelectedMarkerDataUpdateSignalCallback(), true);
    // Links the native object to this Java instance so that native signals reach PerformCallback.
    // It has to run after this() because it needs swigCPtr.
    ISelectedMarkerDataUpdateSignalCallbackSWIGJNI.ISelectedMarkerDataUpdateSignalCallback_director_connect(this, swigCPtr, true, true);
  }

}
