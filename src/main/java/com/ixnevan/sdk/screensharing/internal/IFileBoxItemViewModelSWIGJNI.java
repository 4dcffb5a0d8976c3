/*
 * Native operations on a file-box item given its pointer and wrapper: reading name, size, path,
 * id, ownership and state, registering int callbacks for state changes and transfer progress,
 * removing the file, starting or cancelling a download, and freeing the item.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.IntSignalCallback;

public class IFileBoxItemViewModelSWIGJNI {

  public final static native String IFileBoxItemViewModel_GetFileName(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native long IFileBoxItemViewModel_GetFileSize(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native String IFileBoxItemViewModel_GetFullFilePath(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native long IFileBoxItemViewModel_GetId(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native boolean IFileBoxItemViewModel_IsOwnFile(long jarg1, IFileBoxItemViewModel jarg1_);
  /**
   * Each callback is passed both as a raw pointer and as its IntSignalCallback wrapper.
   */
  public final static native void IFileBoxItemViewModel_RegisterForStateChanges(long jarg1, IFileBoxItemViewModel jarg1_, long jarg2, IntSignalCallback jarg2_);
  public final static native void IFileBoxItemViewModel_RegisterForTransferProgress(long jarg1, IFileBoxItemViewModel jarg1_, long jarg2, IntSignalCallback jarg2_);
  /**
   * State comes back as a raw int rather than a DownloadState.
   */
  public final static native int IFileBoxItemViewModel_GetState(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native void IFileBoxItemViewModel_RemoveFile(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native void IFileBoxItemViewModel_StartDownload(long jarg1, IFileBoxItemViewModel jarg1_, String jarg2);
  public final static native void IFileBoxItemViewModel_CancelDownload(long jarg1, IFileBoxItemViewModel jarg1_);
  public final static native void delete_IFileBoxItemViewModel(long jarg1);
}
