/*
 * Native entry points for ITextRecognitionStateViewModel. Each takes the raw pointer and the Java
 * wrapper, then the forwarded value where one is needed.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

public class ITextRecognitionStateViewModelSWIGJNI {
  public static final native void delete_ITextRecognitionStateViewModel(long jarg1);
  public static final native long ITextRecognitionStateViewModel_GetTextRecognitionEnabled(long jarg1, ITextRecognitionStateViewModel jarg1_);
  public static final native void ITextRecognitionStateViewModel_SetTextRecognitionEnabled(long jarg1, ITextRecognitionStateViewModel jarg1_, boolean jarg2);
}
