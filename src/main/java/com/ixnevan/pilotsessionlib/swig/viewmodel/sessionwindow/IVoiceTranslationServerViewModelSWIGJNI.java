/*
 * Declares the native release call and the recording start and stop calls behind the
 * voice-translation view model.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public class IVoiceTranslationServerViewModelSWIGJNI {
    public final static native void delete_IVoiceTranslationServerViewModel(long jarg1);

    public final static native void IVoiceTranslationServerViewModel_OnRecordingStarted(long jarg1, IVoiceTranslationServerViewModel jarg1_);

    public final static native void IVoiceTranslationServerViewModel_OnRecordingStopped(long jarg1, IVoiceTranslationServerViewModel jarg1_);
}
