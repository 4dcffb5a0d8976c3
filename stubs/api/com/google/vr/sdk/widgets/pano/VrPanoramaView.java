// Stand-in for the Google VR panorama widget (a renderer): holds the panorama bitmap and draws it plainly, scaled to fill the view.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class VrPanoramaView extends ImageView {

    private VrPanoramaEventListener eventListener;

    public VrPanoramaView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setEventListener(VrPanoramaEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** A plain image has no info, stereo or fullscreen buttons and no touch tracking. */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setTouchTrackingEnabled(boolean enabled) {
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        setImageBitmap(bitmap);
        if (eventListener != null) {
            eventListener.onLoadSuccess();
        }
    }

    /** The image is drawn only while rendering runs. */
    public void pauseRendering() {
        setImageAlpha(0);
    }

    public void resumeRendering() {
        setImageAlpha(255);
    }

    public void shutdown() {
        setImageDrawable(null);
    }

    public static class Options {
        public static final int TYPE_MONO = 1;

        public int inputType = TYPE_MONO;
    }
}
