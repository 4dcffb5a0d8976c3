/*
 * Declares the native entry points behind AbstractViewModelFactory: the static Init call and the
 * destructor, which takes a raw address.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.factory;

public class AbstractViewModelFactorySWIGJNI {

  public final static native void AbstractViewModelFactory_Init(long uiModelFactory, long localSessionModel, long invitationSender);
  public final static native void delete_AbstractViewModelFactory(long jarg1);

}
