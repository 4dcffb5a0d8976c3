/*
 * Declares the native release call and the five live-data queries behind the toolbar view model,
 * each returning a long address.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public class IToolbarServerViewModelSWIGJNI {
    public final static native void delete_IToolbarServerViewModel(long jarg1);

    public final static native long IToolbarServerViewModel_GetTextRecognitionEnabled(long jarg1, IToolbarServerViewModel jarg1_);

    /**
     * Returns the zoom-level live-data address that GetZoomLevel wraps as NativeLiveDataInt.
     */
    public final static native long IToolbarServerViewModel_GetZoomLevel(long jarg1, IToolbarServerViewModel jarg1_);

    public final static native long IToolbarServerViewModel_GetFlashLightEnabled(long jarg1, IToolbarServerViewModel jarg1_);

    public final static native long IToolbarServerViewModel_MicMuted(long jarg1, IToolbarServerViewModel jarg1_);

    public final static native long IToolbarServerViewModel_IsRemoveAnnotationsVisible(long jarg1, IToolbarServerViewModel jarg1_);
}
