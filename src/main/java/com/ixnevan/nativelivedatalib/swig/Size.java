/*
 * Wraps a native width and height pair. The two public constructors allocate it natively and take
 * ownership, while the pointer constructor adopts an existing object with the ownership the caller
 * states. Every accessor and comparison forwards to native code, so values are read fresh on each
 * call.
 */
package com.ixnevan.nativelivedatalib.swig;

public class Size {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Size(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Size obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SizeSWIGJNI.delete_Size(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Size(int width, int height) {
    // Passing true makes this wrapper the owner, so delete or finalize frees the allocation.
    this(SizeSWIGJNI.new_Size__SWIG_0(width, height), true);
  }

  public Size() {
    this(SizeSWIGJNI.new_Size__SWIG_1(), true);
  }

  public void setWidth(int value) {
    SizeSWIGJNI.Size_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return SizeSWIGJNI.Size_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    SizeSWIGJNI.Size_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return SizeSWIGJNI.Size_height_get(swigCPtr, this);
  }

  /**
   * A null argument is passed as pointer 0.
   */
  public boolean Equal(Size o) {
    return SizeSWIGJNI.Size_Equal(swigCPtr, this, Size.getCPtr(o), o);
  }

  public boolean NotEqual(Size o) {
    return SizeSWIGJNI.Size_NotEqual(swigCPtr, this, Size.getCPtr(o), o);
  }

}
