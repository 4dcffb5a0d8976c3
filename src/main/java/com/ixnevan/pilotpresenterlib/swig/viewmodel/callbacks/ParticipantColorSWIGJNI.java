/*
 * Empty JNI holder class for the participant color enum.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class ParticipantColorSWIGJNI {
}
