// Stand-in for the Google VR panorama widget's event listener (a renderer's callbacks): called by the VrPanoramaView stand-in.
package com.google.vr.sdk.widgets.pano;

public abstract class VrPanoramaEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }
}
