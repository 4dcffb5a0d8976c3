/*
 * Native getters and setters for three fields of the authentication data, plus creation and
 * destruction of the native object.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AuthenticationDataSWIGJNI {

  /**
   * Each accessor takes the raw pointer and its wrapper, so the wrapper stays reachable during the
   * native call.
   */
  public final static native boolean AuthenticationData_showDialog_get(long jarg1, AuthenticationData jarg1_);
  public final static native void AuthenticationData_showDialog_set(long jarg1, AuthenticationData jarg1_, boolean jarg2);
  public final static native String AuthenticationData_partnerAccountPictureUrl_get(long jarg1, AuthenticationData jarg1_);
  public final static native void AuthenticationData_partnerAccountPictureUrl_set(long jarg1, AuthenticationData jarg1_, String jarg2);
  public final static native String AuthenticationData_partnerName_get(long jarg1, AuthenticationData jarg1_);
  public final static native void AuthenticationData_partnerName_set(long jarg1, AuthenticationData jarg1_, String jarg2);
  public final static native long new_AuthenticationData();
  public final static native void delete_AuthenticationData(long jarg1);
}
