/*
 * Declares the native entry points for the screen-sharing view model: release, the viewport
 * lifecycle and render calls, pan and zoom input, and callback registration. The Java wrapper
 * methods map one-to-one onto these calls.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IScreenSharingViewModelSWIGJNI {
    public final static native void delete_IScreenSharingViewModel(long jarg1);

    public final static native void IScreenSharingViewModel_ViewportCreated(long jarg1, IScreenSharingViewModel jarg1_);

    /**
     * jarg2 to jarg4 are width, height and ppi in the order ViewportSizeChanged passes them.
     */
    public final static native void IScreenSharingViewModel_ViewportSizeChanged(long jarg1, IScreenSharingViewModel jarg1_, int jarg2, int jarg3, int jarg4);

    public final static native void IScreenSharingViewModel_ViewportRender(long jarg1, IScreenSharingViewModel jarg1_);

    public final static native void IScreenSharingViewModel_ViewportDestroyed(long jarg1, IScreenSharingViewModel jarg1_);

    public final static native void IScreenSharingViewModel_OnPan(long jarg1, IScreenSharingViewModel jarg1_, float jarg2, float jarg3);

    /**
     * jarg2 to jarg4 are focusX, focusY and scaleFactor, in that order.
     */
    public final static native void IScreenSharingViewModel_OnZoom(long jarg1, IScreenSharingViewModel jarg1_, float jarg2, float jarg3, float jarg4);

    /**
     * Takes the callback as an address-and-object pair.
     */
    public final static native void IScreenSharingViewModel_RegisterForRenderRequests(long jarg1, IScreenSharingViewModel jarg1_, long jarg2, VoidSignalCallback jarg2_);
}
