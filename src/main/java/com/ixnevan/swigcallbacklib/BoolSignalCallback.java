/*
 * Wraps a native bool callback object. The constructor keeps this level's pointer and hands an
 * upcast pointer to SignalCallbackBase, and OnCallback passes the value to native code.
 */
package com.ixnevan.swigcallbacklib;

public class BoolSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public BoolSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(BoolSignalCallbackSWIGJNI.BoolSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BoolSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so the later super.delete() sees it
   * false and frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BoolSignalCallbackSWIGJNI.delete_BoolSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(boolean value) {
    BoolSignalCallbackSWIGJNI.BoolSignalCallback_OnCallback(swigCPtr, this, value);
  }

}
