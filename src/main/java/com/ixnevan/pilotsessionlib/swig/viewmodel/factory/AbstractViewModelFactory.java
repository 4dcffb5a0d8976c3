/*
 * Wraps a native factory object as a raw address plus an ownership flag, and offers a static Init
 * that hands three native handles to the native side. The native object is freed at most once,
 * through delete, which finalize also calls. Subclasses store their own address and chain into
 * this delete.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.factory;

public class AbstractViewModelFactory {
  /**
   * Protected so a subclass's delete can clear it first, which stops this class from freeing the
   * same object again.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AbstractViewModelFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AbstractViewModelFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and it zeroes the address afterwards, so repeated calls from user code and from
   * the finalizer free the native object at most once. When not owned, only the address is
   * cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AbstractViewModelFactorySWIGJNI.delete_AbstractViewModelFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each getCPtr turns a null wrapper into address 0 before the native call.
   */
  public static void Init(SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr uiModelFactory, SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr localSessionModel, SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr invitationSender) {
    AbstractViewModelFactorySWIGJNI.AbstractViewModelFactory_Init(SWIGTYPE_p_tvuimodels__UIModelFactoryAndroidPilotPtr.getCPtr(uiModelFactory), SWIGTYPE_p_tvviewmodels__ILocalSessionModel__SharedPtr.getCPtr(localSessionModel), SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr.getCPtr(invitationSender));
  }

}
