/*
 * Empty class: it declares no fields, methods or native entry points.
 */
package com.ixnevan.pilottoolbarlib.swig.callbacks;

public class ParticipantColorSWIGJNI {
}
