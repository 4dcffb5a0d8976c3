// Stand-in for ARCore (a device service): 2D coordinate systems for Frame.transformCoordinates2d.
package com.google.ar.core;

public enum Coordinates2d { OPENGL_NORMALIZED_DEVICE_COORDINATES, TEXTURE_NORMALIZED, VIEW_NORMALIZED }
