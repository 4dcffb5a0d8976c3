/*
 * Native entry points for CommonSessionWindowViewModelFactory. They are an upcast from the derived
 * address to the base address, one getter per view model returning a raw address (0 meaning none),
 * and the destructor.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

public class CommonSessionWindowViewModelFactorySWIGJNI {

  /**
   * Returns the address that AbstractViewModelFactory stores for the same object.
   */
  public final static native long CommonSessionWindowViewModelFactory_SWIGUpcast(long jarg1);
  /**
   * The only getter with no index argument.
   */
  public final static native long CommonSessionWindowViewModelFactory_getClassicalFileTransferSetupViewModel();
  /**
   * The int is the index the Java getter received, passed through unchanged.
   */
  public final static native long CommonSessionWindowViewModelFactory_getClassicalFileTransferViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getMarkerDataViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getSessionRecordingViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getTextRecognitionViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getToolbarServerViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getScreenSharingTriggerViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getScreenSharingViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getVoiceTranslationServerViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getScreenSharingAnnotationsViewModel(int jarg1);
  public final static native long CommonSessionWindowViewModelFactory_getParticipantListViewModel(int jarg1);
  /**
   * Called only from CommonSessionWindowViewModelFactory.delete, and only while that wrapper still
   * owns the object.
   */
  public final static native void delete_CommonSessionWindowViewModelFactory(long jarg1);

}
