/*
 * Native bindings for the settings object's fields, its creation and destruction, and a native
 * string vector. Each accessor and vector operation takes a raw pointer plus its wrapper; string
 * and boolean fields pass by value, while the server list passes as a vector pointer and wrapper.
 */
package com.ixnevan.sdk.screensharing.internal;

public class CustomSettingsSWIGJNI {

  public final static native void CustomSettings_useTestMasterKeys_set(long jarg1, CustomSettings jarg1_, boolean jarg2);
  public final static native String CustomSettings_customMaster_get(long jarg1, CustomSettings jarg1_);
  public final static native void CustomSettings_customMaster_set(long jarg1, CustomSettings jarg1_, String jarg2);
  public final static native String CustomSettings_customRouter_get(long jarg1, CustomSettings jarg1_);
  public final static native void CustomSettings_customRouter_set(long jarg1, CustomSettings jarg1_, String jarg2);
  public final static native long CustomSettings_conditionalAccessServers_get(long jarg1, CustomSettings jarg1_);
  public final static native void CustomSettings_conditionalAccessServers_set(long jarg1, CustomSettings jarg1_, long jarg2, WStringVector jarg2_);
  public final static native boolean CustomSettings_useTestMasterKeys_get(long jarg1, CustomSettings jarg1_);
  public final static native long new_CustomSettings();
  /**
   * Frees the native settings object; CustomSettings calls it only from its finalizer when owned.
   */
  public final static native void delete_CustomSettings(long jarg1);
  /**
   * Three native vector constructors: empty, copying another vector by pointer and wrapper, and
   * one taking an int and a String.
   */
  public final static native long new_WStringVector__SWIG_0();
  public final static native long new_WStringVector__SWIG_1(long jarg1, WStringVector jarg1_);
  public final static native long new_WStringVector__SWIG_2(int jarg1, String jarg2);
  /**
   * Element operations address entries by int index, while reserve and capacity below use long.
   */
  public final static native int WStringVector_doSize(long jarg1, WStringVector jarg1_);
  public final static native boolean WStringVector_isEmpty(long jarg1, WStringVector jarg1_);
  public final static native void WStringVector_clear(long jarg1, WStringVector jarg1_);
  public final static native void WStringVector_doAdd__SWIG_0(long jarg1, WStringVector jarg1_, String jarg2);
  public final static native void WStringVector_doAdd__SWIG_1(long jarg1, WStringVector jarg1_, int jarg2, String jarg3);
  /**
   * doSet, doRemove and doGet each return a String from native code.
   */
  public final static native String WStringVector_doSet(long jarg1, WStringVector jarg1_, int jarg2, String jarg3);
  public final static native String WStringVector_doRemove(long jarg1, WStringVector jarg1_, int jarg2);
  public final static native String WStringVector_doGet(long jarg1, WStringVector jarg1_, int jarg2);
  public final static native void WStringVector_doRemoveRange(long jarg1, WStringVector jarg1_, int jarg2, int jarg3);
  public final static native void WStringVector_reserve(long jarg1, WStringVector jarg1_, long jarg2);
  public final static native long WStringVector_capacity(long jarg1, WStringVector jarg1_);
  /**
   * Frees a native vector given only its pointer.
   */
  public final static native void delete_WStringVector(long jarg1);
}
