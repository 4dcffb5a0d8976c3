/*
 * Declares the native functions behind Size: two allocators that return the new object's pointer
 * as a long, a destructor, field getters and setters, and equality tests, each taking the pointer
 * together with its Java wrapper.
 */
package com.ixnevan.nativelivedatalib.swig;

public class SizeSWIGJNI {

  public static final native long new_Size__SWIG_0(int jarg1, int jarg2) ;

  public static final native long new_Size__SWIG_1() ;

  public static final native void delete_Size(long jarg1) ;

  public static final native void Size_width_set(long jarg1, Size jarg1_, int jarg2) ;

  public static final native int Size_width_get(long jarg1, Size jarg1_) ;

  public static final native void Size_height_set(long jarg1, Size jarg1_, int jarg2) ;

  public static final native int Size_height_get(long jarg1, Size jarg1_) ;

  public static final native boolean Size_Equal(long jarg1, Size jarg1_, long jarg2, Size jarg2_) ;

  public static final native boolean Size_NotEqual(long jarg1, Size jarg1_, long jarg2, Size jarg2_) ;

}
