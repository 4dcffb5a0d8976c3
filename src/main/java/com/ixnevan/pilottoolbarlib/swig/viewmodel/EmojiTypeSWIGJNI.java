/*
 * An empty public class with no fields or methods.
 */
package com.ixnevan.pilottoolbarlib.swig.viewmodel;

public class EmojiTypeSWIGJNI {
}
