/*
 * Wraps a native file box view model. It hands out its items either as an
 * IFileBoxItemViewModelVector or as a single item looked up by id. It also attaches
 * UnsignedIntSignalCallback objects to the item-added and item-removed signals, and finalize
 * releases the native object when this wrapper owns it.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;

  public class IFileBoxViewModel {
    public transient long cPointer;
    public transient boolean ownsMemory;

    public IFileBoxViewModel(long cPointer, boolean cMemoryOwn) {
      ownsMemory = cMemoryOwn;
      this.cPointer = cPointer;
    }

    public IFileBoxItemViewModelVector getFileBoxItems() {
      // Each call wraps the returned address in a new vector marked as owning, so that vector's
      // finalize frees it.
      return new IFileBoxItemViewModelVector(IFileBoxViewModelSWIGJNI.IFileBoxViewModel_GetFileBoxItems(cPointer, this), true);
    }

    public IFileBoxItemViewModel getFileBoxItemById(long id) {
      long cPtr = IFileBoxViewModelSWIGJNI.IFileBoxViewModel_GetFileBoxItemById(cPointer, this, id);
      // Returns null when the native side reports address 0 for the id.
      return (cPtr == 0) ? null : new IFileBoxItemViewModel(cPtr, true);
    }

    public void registerForItemAdded(UnsignedIntSignalCallback callback) {
      // The callback object is passed along with its native address, which keeps it reachable
      // while the native call runs.
      IFileBoxViewModelSWIGJNI.IFileBoxViewModel_RegisterForItemAdded(cPointer, this, UnsignedIntSignalCallback.getCPtr(callback), callback);
    }

    public void registerForItemRemoved(UnsignedIntSignalCallback callback) {
      IFileBoxViewModelSWIGJNI.IFileBoxViewModel_RegisterForItemRemoved(cPointer, this, UnsignedIntSignalCallback.getCPtr(callback), callback);
    }

    @Override
    public void finalize(){
      synchronized (this) {
        if (cPointer != 0) {
          if (ownsMemory) {
            ownsMemory = false;
            IFileBoxViewModelSWIGJNI.delete_IFileBoxViewModel(cPointer);
          }
          cPointer = 0;
        }
      }
    }
  }
