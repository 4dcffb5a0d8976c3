/*
 * A subclass of AbstractViewModelFactory. Its static getters ask the native side for
 * session-window view models, mostly by index. Each returned address is wrapped in a new Java
 * wrapper that owns it, and a 0 address becomes null. The constructor converts its own address to
 * the base type's address through the upcast call, passes that to the base, and keeps the original
 * in its own field. delete frees this level first and then calls the base delete.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import com.ixnevan.pilotsessionlib.swig.viewmodel.factory.AbstractViewModelFactory;

public class CommonSessionWindowViewModelFactory extends AbstractViewModelFactory {
  /**
   * Holds the derived-type address. The base's private field holds the upcast address of the same
   * object.
   */
  private transient long swigCPtr;

  public CommonSessionWindowViewModelFactory(long cPtr, boolean cMemoryOwn) {
    // The upcast has to run inside the super call, because the base needs the base-type address
    // and this class needs the derived one.
    super(CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CommonSessionWindowViewModelFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * This clears the shared swigCMemOwn before super.delete runs. The base therefore sees false and
   * only zeroes its own address, so the native object is destroyed once, through the derived
   * destructor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonSessionWindowViewModelFactorySWIGJNI.delete_CommonSessionWindowViewModelFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * This is the only getter without an index. It returns null when the native side returns 0, and
   * otherwise a new wrapper with ownership set.
   */
  public static IClassicalFileTransferSetupViewModel getClassicalFileTransferSetupViewModel() {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getClassicalFileTransferSetupViewModel();
    return (cPtr == 0) ? null : new IClassicalFileTransferSetupViewModel(cPtr, true);
  }

  /**
   * index goes to the native side unchecked. Every indexed getter below follows the same pattern:
   * each call builds a fresh owning wrapper, and a 0 address gives null, so callers must check for
   * null.
   */
  public static ClassicalFileTransferViewModelNative getClassicalFileTransferViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getClassicalFileTransferViewModel(index);
    return (cPtr == 0) ? null : new ClassicalFileTransferViewModelNative(cPtr, true);
  }

  public static IMarkerDataViewModel getMarkerDataViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getMarkerDataViewModel(index);
    return (cPtr == 0) ? null : new IMarkerDataViewModel(cPtr, true);
  }

  public static ISessionRecordingPilotServerViewModel getSessionRecordingViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getSessionRecordingViewModel(index);
    return (cPtr == 0) ? null : new ISessionRecordingPilotServerViewModel(cPtr, true);
  }

  public static ITextRecognitionViewModel getTextRecognitionViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getTextRecognitionViewModel(index);
    return (cPtr == 0) ? null : new ITextRecognitionViewModel(cPtr, true);
  }

  public static IToolbarServerViewModel getToolbarServerViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getToolbarServerViewModel(index);
    return (cPtr == 0) ? null : new IToolbarServerViewModel(cPtr, true);
  }

  public static IScreenSharingTriggerViewModel getScreenSharingTriggerViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getScreenSharingTriggerViewModel(index);
    return (cPtr == 0) ? null : new IScreenSharingTriggerViewModel(cPtr, true);
  }

  public static IScreenSharingViewModel getScreenSharingViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getScreenSharingViewModel(index);
    return (cPtr == 0) ? null : new IScreenSharingViewModel(cPtr, true);
  }

  public static IVoiceTranslationServerViewModel getVoiceTranslationServerViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getVoiceTranslationServerViewModel(index);
    return (cPtr == 0) ? null : new IVoiceTranslationServerViewModel(cPtr, true);
  }

  public static IScreenSharingAnnotationsViewModel getScreenSharingAnnotationsViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getScreenSharingAnnotationsViewModel(index);
    return (cPtr == 0) ? null : new IScreenSharingAnnotationsViewModel(cPtr, true);
  }

  /**
   * The returned list view model hands out its own per-participant wrappers through
   * GetParticipantViewModel.
   */
  public static IPilotParticipantListViewModel getParticipantListViewModel(int index) {
    long cPtr = CommonSessionWindowViewModelFactorySWIGJNI.CommonSessionWindowViewModelFactory_getParticipantListViewModel(index);
    return (cPtr == 0) ? null : new IPilotParticipantListViewModel(cPtr, true);
  }

}
