/*
 * Holds a native double callback pointer and passes an upcast pointer to SignalCallbackBase.
 * OnCallback sends the value to native code along with this level's pointer.
 */
package com.ixnevan.swigcallbacklib;

public class DoubleSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public DoubleSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(DoubleSignalCallbackSWIGJNI.DoubleSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoubleSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls are harmless: once swigCPtr is zero only super.delete() runs, and the shared
   * flag, already false, stops a second native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DoubleSignalCallbackSWIGJNI.delete_DoubleSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(double value) {
    DoubleSignalCallbackSWIGJNI.DoubleSignalCallback_OnCallback(swigCPtr, this, value);
  }

}
