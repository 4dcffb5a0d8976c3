/*
 * Declares an empty public class with no fields, methods or native declarations.
 */
package com.ixnevan.swigcallbacklib;

public class SignalCallbackImplSWIGJNI {
}
