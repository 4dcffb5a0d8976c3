/*
 * Wraps a native file-box item behind a raw pointer, defining its download states and freeing the
 * native object only from the finalizer and only when owned.
 */
package com.ixnevan.sdk.screensharing.internal;

public class IFileBoxItemViewModel {

  public transient boolean owned;
  public transient long nativePtr;

  public static enum DownloadState {

    ReadyToDownload(0),
    TransferInProgress(1),
    AvailableLocally(2);

    public final int value;

    public static DownloadState fromValue(int value) {
      DownloadState[] values = DownloadState.class.getEnumConstants();
      // Values 0 to 2 match their ordinals, so fromValue(2) returns AvailableLocally directly;
      // fromValue(5) scans all three and throws.
      if (value >= values.length || value < 0 || values[value].value != value) {
        for (DownloadState v : values) {
          if (v.value == value) {
            return v;
          }
        }
        throw new IllegalArgumentException("No enum " + DownloadState.class + " with value " + value);
      }
      return values[value];
    }

    private DownloadState(int value) {
      this.value = value;
    }
  }

  public static long pointerOf(IFileBoxItemViewModel obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public IFileBoxItemViewModel(long nativePtr, boolean owned) {
    this.owned = owned;
    this.nativePtr = nativePtr;
  }

  @Override
  public void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          // Cleared before the free so a repeated call cannot free twice.
          owned = false;
          IFileBoxItemViewModelSWIGJNI.delete_IFileBoxItemViewModel(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

}
