/*
 * An empty holder with no native entry points; ARSessionType needs no JNI calls.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class ARSessionTypeSWIGJNI {
}
