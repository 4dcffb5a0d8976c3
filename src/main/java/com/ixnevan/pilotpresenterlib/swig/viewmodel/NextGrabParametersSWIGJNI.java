/*
 * Declares the static native entry points behind the NextGrabParameters wrapper: one allocator, a
 * getter and setter pair each for width, height and doNextGrab, and a release call. Every accessor
 * takes the raw native address first and the Java wrapper object second.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class NextGrabParametersSWIGJNI {
  public final static native long new_NextGrabParameters();
  public final static native int NextGrabParameters_width_get(long jarg1, NextGrabParameters jarg1_);
  public final static native void NextGrabParameters_width_set(long jarg1, NextGrabParameters jarg1_, int jarg2);
  public final static native int NextGrabParameters_height_get(long jarg1, NextGrabParameters jarg1_);
  public final static native void NextGrabParameters_height_set(long jarg1, NextGrabParameters jarg1_, int jarg2);
  public final static native boolean NextGrabParameters_doNextGrab_get(long jarg1, NextGrabParameters jarg1_);
  public final static native void NextGrabParameters_doNextGrab_set(long jarg1, NextGrabParameters jarg1_, boolean jarg2);
  public final static native void delete_NextGrabParameters(long jarg1);
}
