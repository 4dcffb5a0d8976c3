/*
 * Read-only Java view of a native key event record. Each getter reads one field through
 * KeyInputDataSWIGJNI using the stored address. Records handed to callbacks are not owned by this
 * wrapper; records built with the no-argument constructor are owned and are freed in finalize.
 */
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
    // The lock, together with zeroing the address, makes repeated finalize calls harmless.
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
    // Allocates a new native record that this wrapper owns.
    this(KeyInputDataSWIGJNI.new_KeyInputData(), true);
  }

  public int getKeyCode() {
    return KeyInputDataSWIGJNI.KeyInputData_keyCode_get(cPointer, this);
  }

  public boolean isVirtualKey() {
    return KeyInputDataSWIGJNI.KeyInputData_isVirtualKey_get(cPointer, this);
  }

  public boolean getReleased() {
    return KeyInputDataSWIGJNI.KeyInputData_released_get(cPointer, this);
  }

  public int getLeftRightVirtualKey() {
    return KeyInputDataSWIGJNI.KeyInputData_leftRightVirtualKey_get(cPointer, this);
  }
}
