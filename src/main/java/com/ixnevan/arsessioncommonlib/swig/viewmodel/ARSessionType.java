/*
 * Maps session kinds to the integer codes exchanged with native code. Every constant uses the
 * no-argument constructor, so they are numbered in declaration order.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public enum ARSessionType {
  Unknown,
  AR,
  NoAR;

  public final int swigValue() {
    return swigValue;
  }

  public static ARSessionType swigToEnum(int swigValue) {
    ARSessionType[] swigValues = ARSessionType.class.getEnumConstants();
    // In the fast path, a code equal to its ordinal indexes the array directly; for example, 2
    // gives NoAR. Otherwise a linear scan runs, and an unknown code such as 3 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ARSessionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ARSessionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ARSessionType() {
    // SwigNext.next starts at 0 and is read before it is incremented, so Unknown gets 0, AR gets 1
    // and NoAR gets 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ARSessionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ARSessionType(ARSessionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
