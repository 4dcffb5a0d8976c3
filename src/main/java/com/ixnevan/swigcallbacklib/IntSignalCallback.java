/*
 * Wraps a native int callback object. The constructor stores this level's pointer and gives
 * SignalCallbackBase an upcast one, and OnCallback passes the int to native code.
 */
package com.ixnevan.swigcallbacklib;

public class IntSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public IntSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(IntSignalCallbackSWIGJNI.IntSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads cannot both see the flag true; clearing it before the native
   * delete makes super.delete() skip its own free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IntSignalCallbackSWIGJNI.delete_IntSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(int value) {
    IntSignalCallbackSWIGJNI.IntSignalCallback_OnCallback(swigCPtr, this, value);
  }

}
