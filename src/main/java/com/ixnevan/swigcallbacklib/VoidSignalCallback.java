package com.ixnevan.swigcallbacklib;

/** Signal callback that will be called when a specific signal happens */
public class VoidSignalCallback extends SignalCallbackBase {
  private transient long swigCPtr;

  public VoidSignalCallback(long cPtr, boolean cMemoryOwn) {
    super(VoidSignalCallbackSWIGJNI.VoidSignalCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoidSignalCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VoidSignalCallbackSWIGJNI.delete_VoidSignalCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Will be called when the signal associated with this callback happens.
   */
  public void OnCallback() {
    VoidSignalCallbackSWIGJNI.VoidSignalCallback_OnCallback(swigCPtr, this);
  }

}
