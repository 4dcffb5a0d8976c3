/*
 * Holds a pointer to native authentication data and reads its dialog flag and partner name
 * natively; only the finalizer frees the native object, and only if owned.
 */
package com.ixnevan.sdk.screensharing.internal;

public class AuthenticationData {

  public transient long nativePtr;
  public transient boolean owned;

  public AuthenticationData(long nativePtr, boolean owned) {
    this.owned = owned;
    this.nativePtr = nativePtr;
  }

  @Override
  public void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          // Cleared before the free, under the lock, so a repeat call cannot free twice.
          owned = false;
          AuthenticationDataSWIGJNI.delete_AuthenticationData(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public AuthenticationData() {
    this(AuthenticationDataSWIGJNI.new_AuthenticationData(), true);
  }

  public boolean getShowDialog() {
    return AuthenticationDataSWIGJNI.AuthenticationData_showDialog_get(nativePtr, this);
  }

  public String getPartnerName() {
    return AuthenticationDataSWIGJNI.AuthenticationData_partnerName_get(nativePtr, this);
  }
}
