package com.ixnevan.sdk.screensharing.internal;

public class KeyInputData {
  public transient long cPointer;
  public transient boolean ownsMemory;

  public KeyInputData(long cPointer, boolean cMemoryOwn) {
    ownsMemory = cMemoryOwn;
    this.cPointer = cPointer;
  }

  @Override
  public void finalize() {
    synchronized (this) {
      if (cPointer != 0) {
        if (ownsMemory) {
          ownsMemory = false;
          KeyInputDataSWIGJNI.delete_KeyInputData(cPointer);
        }
        cPointer = 0;
      }
    }
  }


  public KeyInputData() {
    this(KeyInputDataSWIGJNI.new_KeyInputData(), true);
  }

}
