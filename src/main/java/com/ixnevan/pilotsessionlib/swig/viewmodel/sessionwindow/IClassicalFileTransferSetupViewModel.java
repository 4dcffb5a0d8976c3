/*
 * An Android ViewModel wrapping a native file-transfer setup object. Its one operation sets a root
 * path. Ownership and release work as in the other wrappers: delete runs from onCleared, from
 * finalize, or directly, and frees the native object only while owned.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

public class IClassicalFileTransferSetupViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IClassicalFileTransferSetupViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IClassicalFileTransferSetupViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * It zeroes the address even when not owned, so later calls pass 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IClassicalFileTransferSetupViewModelSWIGJNI.delete_IClassicalFileTransferSetupViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This ties the native lifetime to the ViewModel scope instead of to garbage collection.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  /**
   * The string goes straight to the native side. After delete the call receives address 0.
   */
  public void SetRootPath(String rootPath) {
    IClassicalFileTransferSetupViewModelSWIGJNI.IClassicalFileTransferSetupViewModel_SetRootPath(swigCPtr, this, rootPath);
  }

}
