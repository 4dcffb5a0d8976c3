/*
 * Empty class that declares no fields, methods or native bindings.
 */
package com.ixnevan.sdk.screensharing.internal;

public class SdkErrorSWIGJNI {
}
