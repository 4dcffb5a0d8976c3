/*
 * Wraps a native string callback object. The constructor keeps this level's pointer and passes an
 * upcast one to SignalCallbackBase, and OnCallback forwards the String to native code.
 */
package com.ixnevan.swigcallbacklib;

public class StringSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public StringSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(StringSignalCallbackSWIGJNI.StringSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the shared flag before the native delete keeps super.delete() from freeing the object
   * again; zeroing swigCPtr makes later calls skip this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StringSignalCallbackSWIGJNI.delete_StringSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnCallback(String value) {
    StringSignalCallbackSWIGJNI.StringSignalCallback_OnCallback(swigCPtr, this, value);
  }

}
