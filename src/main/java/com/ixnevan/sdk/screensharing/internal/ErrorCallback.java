/*
 * Wraps a native error callback behind a raw pointer, forwarding each SdkError to native code by
 * its wire value, and frees the native object at most once when owned.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.SignalCallbackBase;

public class ErrorCallback extends SignalCallbackBase {

    public transient long nativePtr;

    public void OnCallback(SdkError e) {
        // A null error throws NullPointerException here, before any native call.
        ErrorCallbackSWIGJNI.ErrorCallback_OnCallback(nativePtr, this, e.wireValueField);
    }

    public ErrorCallback(long nativePtr, boolean ownsNativePtr) {
        super(ErrorCallbackSWIGJNI.ErrorCallback_SWIGUpcast(nativePtr), ownsNativePtr);
        this.nativePtr = nativePtr;
    }

    @Override
    public synchronized void delete() {
        if (nativePtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ErrorCallbackSWIGJNI.delete_ErrorCallback(nativePtr);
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
