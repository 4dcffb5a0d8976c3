/*
 * Maps each emoji to a fixed integer and back, so values that cross a native boundary can be
 * turned into enum constants again. swigToEnum first tries the constant at index i, which succeeds
 * here because every value equals its ordinal, and otherwise scans all constants.
 */
package com.ixnevan.pilottoolbarlib.swig.viewmodel;

public enum EmojiType {
  Heart(0),
  ThinkingFace(1),
  ThumbsDown(2),
  ThumbsUp(3),
  CheckMark(4),
  CrossMark(5);

  public final int swigValue() {
    return this.swigValue;
  }

  public static EmojiType swigToEnum(int i) {
    EmojiType[] enumArray = (EmojiType[])EmojiType.class.getEnumConstants();
    if (i < enumArray.length && i >= 0 && enumArray[i].swigValue == i)
      return enumArray[i];
    for (EmojiType enumeration : enumArray) {
      if (enumeration.swigValue == i)
        return enumeration;
    }
    // Any value with no constant, such as 6 or -1, ends here.
    throw new IllegalArgumentException("No enum " + EmojiType.class + " with value " + i);
  }

  private EmojiType() {
    this.swigValue = SwigNext.next++;
  }

  private EmojiType(int n) {
    this.swigValue = n;
    SwigNext.next = n + 1;
  }

  private EmojiType(EmojiType _swigEnum) {
    this.swigValue = _swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
