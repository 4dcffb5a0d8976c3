// Stand-in for ML Kit's InputImage (not served): the frame's ARGB pixels and the rotation that makes it upright.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;
import java.nio.ByteBuffer;

public final class InputImage {
    public final int[] pixels;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    private InputImage(int[] pixels, int width, int height, int rotationDegrees) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new InputImage(pixels, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    /** A camera frame (YUV_420_888): its luminance plane as grey pixels. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane luma = image.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer();
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = buffer.get(y * luma.getRowStride() + x * luma.getPixelStride()) & 0xff;
                pixels[y * width + x] = 0xff000000 | v << 16 | v << 8 | v;
            }
        }
        return new InputImage(pixels, width, height, rotationDegrees);
    }
}
