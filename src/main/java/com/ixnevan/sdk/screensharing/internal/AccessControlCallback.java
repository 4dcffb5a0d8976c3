/*
 * Wraps a native access-control callback behind a raw pointer, forwards each AccessType result to
 * native code by its int value, and frees the native object at most once, and only when owned.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class AccessControlCallback extends SignalCallbackBase {

    public transient long nativePtr;

    public void OnCallback(AccessType result) {
        AccessControlCallbackSWIGJNI.AccessControlCallback_OnCallback(nativePtr, this, result.value);
    }

    public AccessControlCallback(long nativePtr, boolean ownsNativePtr) {
        // The superclass gets the pointer upcast to its own type, while this class keeps the
        // unconverted one.
        super(AccessControlCallbackSWIGJNI.AccessControlCallback_SWIGUpcast(nativePtr), ownsNativePtr);
        this.nativePtr = nativePtr;
    }

    @Override
    public synchronized void delete() {
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AccessControlCallbackSWIGJNI.delete_AccessControlCallback(nativePtr);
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
