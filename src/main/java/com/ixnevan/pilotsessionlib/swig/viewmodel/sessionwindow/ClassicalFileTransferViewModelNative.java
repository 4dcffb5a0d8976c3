/*
 * An Android ViewModel backed by a native file-transfer view model. It reads the file name, path
 * and progress, and registers callbacks for finished, progress, aborted and error events; every
 * call passes the stored address together with this. The native object is released once through
 * delete, which can be reached from onCleared when the ViewModel scope ends, from finalize, or
 * directly. After that swigCPtr is 0, and later calls hand address 0 to the native side.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileAbortSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallback;
import com.ixnevan.swigcallbacklib.IntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class ClassicalFileTransferViewModelNative extends ViewModel {
  /**
   * The native object's address. It is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must destroy the native object. CommonSessionWindowViewModelFactory
   * always sets it to true.
   */
  private transient boolean swigCMemOwn;

  public ClassicalFileTransferViewModelNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ClassicalFileTransferViewModelNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership between Java and native. With false, delete only clears the address and leaves
   * the native object alive.
   */
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * A second call finds swigCPtr at 0 and does nothing. That covers onCleared followed later by
   * finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IClassicalFileTransferViewModelSWIGJNI.delete_ClassicalFileTransferViewModelNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Releasing here frees the native memory as soon as the ViewModel owner clears it, without
   * waiting for garbage collection.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  public String GetFileName() {
    return IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_GetFileName(swigCPtr, this);
  }

  public String GetFilePath() {
    return IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_GetFilePath(swigCPtr, this);
  }

  public float GetProgress() {
    return IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_GetProgress(swigCPtr, this);
  }

  /**
   * Every Register method gives the native side both the callback's address (0 for a null
   * callback) and the callback object itself.
   */
  public void RegisterForDownloadFinished(VoidSignalCallback slot) {
    IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_RegisterForDownloadFinished(swigCPtr, this, VoidSignalCallback.getCPtr(slot), slot);
  }

  public void RegisterForDownloadProgress(IntSignalCallback slot) {
    IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_RegisterForDownloadProgress(swigCPtr, this, IntSignalCallback.getCPtr(slot), slot);
  }

  public void RegisterForDownloadAborted(IDeliverFileAbortSignalCallback slot) {
    IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_RegisterForDownloadAborted(swigCPtr, this, IDeliverFileAbortSignalCallback.getCPtr(slot), slot);
  }

  public void RegisterForDownloadError(IDeliverFileErrorSignalCallback slot) {
    IClassicalFileTransferViewModelSWIGJNI.ClassicalFileTransferViewModelNative_RegisterForDownloadError(swigCPtr, this, IDeliverFileErrorSignalCallback.getCPtr(slot), slot);
  }

}
