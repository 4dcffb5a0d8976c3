/*
 * Declares an empty public class that has no fields, methods or native declarations.
 */
package com.ixnevan.swigcallbacklib;

public class SignalCallbackSWIGJNI {
}
