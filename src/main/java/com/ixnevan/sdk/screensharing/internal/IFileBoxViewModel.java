package com.ixnevan.sdk.screensharing.internal;

  public class IFileBoxViewModel {
    public transient long cPointer;
    public transient boolean ownsMemory;

    public IFileBoxViewModel(long cPointer, boolean cMemoryOwn) {
      ownsMemory = cMemoryOwn;
      this.cPointer = cPointer;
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
