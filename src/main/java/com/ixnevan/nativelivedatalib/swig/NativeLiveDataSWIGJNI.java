/*
 * Declares the native entry points behind the NativeLiveData wrappers, three per wrapper type:
 * read the current value, delete the native object and register a change callback. Each call takes
 * the raw native pointer as a long together with the Java wrapper that holds it. Registration also
 * takes the callback's pointer and the callback object.
 */
package com.ixnevan.nativelivedatalib.swig;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class NativeLiveDataSWIGJNI {

  public static final native boolean NativeLiveDataBool_GetNativeValue(long jarg1, NativeLiveDataBool jarg1_) ;

  public static final native void delete_NativeLiveDataBool(long jarg1) ;

  public static final native void NativeLiveDataBool_RegisterNative(long jarg1, NativeLiveDataBool jarg1_, long jarg2, VoidSignalCallback jarg2_) ;

  public static final native int NativeLiveDataInt_GetNativeValue(long jarg1, NativeLiveDataInt jarg1_) ;

  public static final native void delete_NativeLiveDataInt(long jarg1) ;

  public static final native void NativeLiveDataInt_RegisterNative(long jarg1, NativeLiveDataInt jarg1_, long jarg2, VoidSignalCallback jarg2_) ;

  public static final native String NativeLiveDataString_GetNativeValue(long jarg1, NativeLiveDataString jarg1_) ;

  public static final native void delete_NativeLiveDataString(long jarg1) ;

  public static final native void NativeLiveDataString_RegisterNative(long jarg1, NativeLiveDataString jarg1_, long jarg2, VoidSignalCallback jarg2_) ;

  public static final native String NativeLiveDataStringUTF8_GetNativeValue(long jarg1, NativeLiveDataStringUTF8 jarg1_) ;

  public static final native void delete_NativeLiveDataStringUTF8(long jarg1) ;

  public static final native void NativeLiveDataStringUTF8_RegisterNative(long jarg1, NativeLiveDataStringUTF8 jarg1_, long jarg2, VoidSignalCallback jarg2_) ;

  /**
   * The size is packed into one long, with width in the upper 32 bits and height in the lower 32.
   * For example, 1920 by 1080 arrives as (1920 << 32) | 1080.
   */
  public static final native long NativeLiveDataSize_GetNativeValue(long jarg1, NativeLiveDataSize jarg1_) ;

  public static final native void delete_NativeLiveDataSize(long jarg1) ;

  public static final native void NativeLiveDataSize_RegisterNative(long jarg1, NativeLiveDataSize jarg1_, long jarg2, VoidSignalCallback jarg2_) ;

}
