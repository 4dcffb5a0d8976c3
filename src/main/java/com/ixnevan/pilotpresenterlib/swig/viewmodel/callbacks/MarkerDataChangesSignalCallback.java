/*
 * Wraps a native marker data change callback on top of SignalCallbackBase. It keeps its own
 * address for OnCallback and hands the upcast address to the base. OnCallback passes a
 * MarkerDataChanges address, or 0 for null, together with the object to native code.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class MarkerDataChangesSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public MarkerDataChangesSignalCallback(long cPtr, boolean cMemoryOwn) {
    // The base gets the address converted by the native upcast, while swigCPtr keeps the original
    // for this class's own calls.
    super(MarkerDataChangesSignalCallbackSWIGJNI.MarkerDataChangesSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkerDataChangesSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MarkerDataChangesSignalCallbackSWIGJNI.delete_MarkerDataChangesSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always runs after this layer's part, even when this layer held no address.
    super.delete();
  }

  public void OnCallback(MarkerDataChanges markerData) {
    MarkerDataChangesSignalCallbackSWIGJNI.MarkerDataChangesSignalCallback_OnCallback(swigCPtr, this, MarkerDataChanges.getCPtr(markerData), markerData);
  }

}
