/*
 * An empty holder; MarkerTypeNative converts its values itself and needs no native entry points.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class MarkerTypeSWIGJNI {
}
