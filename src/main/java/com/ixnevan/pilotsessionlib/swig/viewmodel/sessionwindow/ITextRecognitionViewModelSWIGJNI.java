/*
 * Declares the native release, send-text and callback registration calls behind the
 * text-recognition view model.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class ITextRecognitionViewModelSWIGJNI {
    public final static native void delete_ITextRecognitionViewModel(long jarg1);

    /**
     * The text crosses as a Java String; any conversion happens inside the native layer.
     */
    public final static native void ITextRecognitionViewModel_SendText(long jarg1, ITextRecognitionViewModel jarg1_, String jarg2);

    public final static native void ITextRecognitionViewModel_RegisterForClientHasTextRecognitionFeature(long jarg1, ITextRecognitionViewModel jarg1_, long jarg2, VoidSignalCallback jarg2_);
}
