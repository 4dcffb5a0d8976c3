/*
 * Wraps a native authentication callback behind a raw pointer, forwarding AuthenticationData to
 * native code as both its pointer and its wrapper, and frees the native object at most once when
 * owned.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class AuthenticationCallback extends SignalCallbackBase {

    public transient long nativePtr;

    public void OnCallback(AuthenticationData data) {
        // A null data is passed as pointer 0 rather than dereferenced.
        AuthenticationCallbackSWIGJNI.AuthenticationCallback_OnCallback(nativePtr, this, data == null ? 0 : data.nativePtr, data);
    }

    public AuthenticationCallback(long nativePtr, boolean ownsNativePtr) {
        super(AuthenticationCallbackSWIGJNI.AuthenticationCallback_SWIGUpcast(nativePtr), ownsNativePtr);
        this.nativePtr = nativePtr;
    }

    @Override
    public synchronized void delete() {
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AuthenticationCallbackSWIGJNI.delete_AuthenticationCallback(nativePtr);
            }
            nativePtr = 0;
        }
        super.delete();
    }

    @Override
    public void finalize() {
        delete();
    }

}
