/*
 * Holder class that declares no fields or methods.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class MarkingActionSWIGJNI {
}
