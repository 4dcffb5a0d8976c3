/*
 * Holds a native long callback pointer and passes an upcast pointer to SignalCallbackBase.
 * OnCallback forwards the value with this level's pointer.
 */
package com.ixnevan.swigcallbacklib;

public class LongSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public LongSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(LongSignalCallbackSWIGJNI.LongSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once: zeroing swigCPtr and clearing the shared flag leave later calls
   * with nothing to free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LongSignalCallbackSWIGJNI.delete_LongSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(long value) {
    LongSignalCallbackSWIGJNI.LongSignalCallback_OnCallback(swigCPtr, this, value);
  }

}
