/*
 * Wraps a native settings object: setters write router, master, key-mode and server-list values
 * through native calls, and the server list can be read back as a vector wrapper; only the
 * finalizer frees the native object, and only if owned.
 */
package com.ixnevan.sdk.screensharing.internal;

public class CustomSettings {

  public transient long nativePtr;
  public transient boolean owned;

  public CustomSettings(long nativePtr, boolean owned) {
    this.owned = owned;
    this.nativePtr = nativePtr;
  }

  @Override
  public void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          owned = false;
          CustomSettingsSWIGJNI.delete_CustomSettings(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public CustomSettings() {
    this(CustomSettingsSWIGJNI.new_CustomSettings(), true);
  }

  public void setCustomRouter(String value) {
    CustomSettingsSWIGJNI.CustomSettings_customRouter_set(nativePtr, this, value);
  }

  public WStringVector getConditionalAccessServers() {
    long cPtr = CustomSettingsSWIGJNI.CustomSettings_conditionalAccessServers_get(nativePtr, this);
    // The returned vector is not owned, so collecting it never frees the native vector; a 0
    // pointer gives null.
    return (cPtr == 0) ? null : new WStringVector(cPtr, false);
  }

  public void setConditionalAccessServers(WStringVector value) {
    // A null value throws NullPointerException before the native call.
    CustomSettingsSWIGJNI.CustomSettings_conditionalAccessServers_set(nativePtr, this, value.nativeHandle, value);
  }

  public void setCustomMaster(String value) {
    CustomSettingsSWIGJNI.CustomSettings_customMaster_set(nativePtr, this, value);
  }

  public void setUseTestMasterKeys(boolean value) {
    CustomSettingsSWIGJNI.CustomSettings_useTestMasterKeys_set(nativePtr, this, value);
  }
}
