/*
 * Native entry points to free a leave-session view model and to make it leave the session.
 */
package com.ixnevan.arsessioncommonlib.swig.viewmodel;

public class ILeaveSessionViewModelSWIGJNI {

  public final static native void delete_ILeaveSessionViewModel(long jarg1);
  public final static native void ILeaveSessionViewModel_leaveSession(long jarg1, ILeaveSessionViewModel jarg1_);
}
