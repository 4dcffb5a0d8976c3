/*
 * Declares the native entry points behind the annotations view model: one releases the native
 * object, and the others draw, clear or query. Every call except delete takes the native address
 * and the Java wrapper.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public class IScreenSharingAnnotationsViewModelSWIGJNI {
    public final static native void delete_IScreenSharingAnnotationsViewModel(long jarg1);

    public final static native void IScreenSharingAnnotationsViewModel_ClearAllAnnotations(long jarg1, IScreenSharingAnnotationsViewModel jarg1_);

    public final static native void IScreenSharingAnnotationsViewModel_StartAnnotationDrawing(long jarg1, IScreenSharingAnnotationsViewModel jarg1_);

    /**
     * The two doubles are the x and y values exactly as passed to DrawNextAnnotationPoint.
     */
    public final static native void IScreenSharingAnnotationsViewModel_DrawNextAnnotationPoint(long jarg1, IScreenSharingAnnotationsViewModel jarg1_, double jarg2, double jarg3);

    public final static native void IScreenSharingAnnotationsViewModel_StopAnnotationDrawing(long jarg1, IScreenSharingAnnotationsViewModel jarg1_);

    /**
     * Returns a native live-data address, which the caller wraps without taking ownership.
     */
    public final static native long IScreenSharingAnnotationsViewModel_IsAnnotatingSupported(long jarg1, IScreenSharingAnnotationsViewModel jarg1_);
}
