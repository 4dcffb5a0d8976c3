/*
 * Lists the marker kinds with explicit integer codes 0 to 7 for exchange with native code.
 * swigValue() and swigToEnum convert between constants and codes in both directions.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public enum MarkerTypeNative {
  Arrow(0),
  FreeHand(1),
  FadingArrow(2),
  FadingFreeHand(3),
  Emoji(4),
  Text(5),
  Gif(6),
  Object3D(7);

  public final int swigValue() {
    return swigValue;
  }

  public static MarkerTypeNative swigToEnum(int swigValue) {
    MarkerTypeNative[] swigValues = MarkerTypeNative.class.getEnumConstants();
    // Every code here equals its ordinal, so the direct index succeeds for 0 to 7; for example, 5
    // yields Text. Anything else, such as -1 or 8, falls through the scan and throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MarkerTypeNative swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MarkerTypeNative.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MarkerTypeNative() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MarkerTypeNative(int swigValue) {
    // Each explicit code also sets SwigNext.next to the code plus one, so a constant added without
    // a code would take the next number, 8 after Object3D.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MarkerTypeNative(MarkerTypeNative swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
