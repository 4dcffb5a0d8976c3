/*
 * Native entry points for ClassicalFileTransferViewModelNative. Each instance method takes the raw
 * address plus the wrapper object, and the destructor takes only the address.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileAbortSignalCallback;
import com.ixnevan.pilotsessionlib.swig.viewmodel.callbacks.IDeliverFileErrorSignalCallback;
import com.ixnevan.swigcallbacklib.IntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IClassicalFileTransferViewModelSWIGJNI {

  /**
   * The wrapper is passed next to its address, so the native side receives the Java instance as
   * well as the pointer.
   */
  public final static native String ClassicalFileTransferViewModelNative_GetFileName(long jarg1, ClassicalFileTransferViewModelNative jarg1_);
  public final static native String ClassicalFileTransferViewModelNative_GetFilePath(long jarg1, ClassicalFileTransferViewModelNative jarg1_);
  /**
   * Progress comes back as a float. Its range is set by the native side.
   */
  public final static native float ClassicalFileTransferViewModelNative_GetProgress(long jarg1, ClassicalFileTransferViewModelNative jarg1_);
  /**
   * The Register methods take the callback's address (0 for null) and the callback object as a
   * pair.
   */
  public final static native void ClassicalFileTransferViewModelNative_RegisterForDownloadFinished(long jarg1, ClassicalFileTransferViewModelNative jarg1_, long jarg2, VoidSignalCallback jarg2_);
  public final static native void ClassicalFileTransferViewModelNative_RegisterForDownloadProgress(long jarg1, ClassicalFileTransferViewModelNative jarg1_, long jarg2, IntSignalCallback jarg2_);
  public final static native void ClassicalFileTransferViewModelNative_RegisterForDownloadAborted(long jarg1, ClassicalFileTransferViewModelNative jarg1_, long jarg2, IDeliverFileAbortSignalCallback jarg2_);
  public final static native void ClassicalFileTransferViewModelNative_RegisterForDownloadError(long jarg1, ClassicalFileTransferViewModelNative jarg1_, long jarg2, IDeliverFileErrorSignalCallback jarg2_);
  /**
   * Called only from ClassicalFileTransferViewModelNative.delete while that wrapper owns the
   * object.
   */
  public final static native void delete_ClassicalFileTransferViewModelNative(long jarg1);

}
