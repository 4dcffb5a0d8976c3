/*
 * Field accessors for the native key event record, with one get and one set function per field,
 * plus allocation and deletion. Each accessor takes the record's address and its Java wrapper.
 */
package com.ixnevan.sdk.screensharing.internal;

public class KeyInputDataSWIGJNI {

  /**
   * Setters write the native field in place.
   */
  public final static native void KeyInputData_keyCode_set(long cPointer, KeyInputData jarg1_, int jarg2);

  public final static native int KeyInputData_keyCode_get(long cPointer, KeyInputData jarg1_);

  public final static native void KeyInputData_isVirtualKey_set(long cPointer, KeyInputData jarg1_, boolean jarg2);

  public final static native boolean KeyInputData_isVirtualKey_get(long cPointer, KeyInputData jarg1_);

  public final static native void KeyInputData_released_set(long cPointer, KeyInputData jarg1_, boolean jarg2);

  public final static native boolean KeyInputData_released_get(long cPointer, KeyInputData jarg1_);

  public final static native void KeyInputData_leftRightVirtualKey_set(long cPointer, KeyInputData jarg1_, int jarg2);

  public final static native int KeyInputData_leftRightVirtualKey_get(long cPointer, KeyInputData jarg1_);

  public final static native void KeyInputData_extendedKey_set(long cPointer, KeyInputData jarg1_, boolean jarg2);

  public final static native boolean KeyInputData_extendedKey_get(long cPointer, KeyInputData jarg1_);

  /**
   * Returns the address of a new record, which KeyInputData's no-argument constructor takes
   * ownership of.
   */
  public final static native long new_KeyInputData();

  public final static native void delete_KeyInputData(long jarg1);
}
