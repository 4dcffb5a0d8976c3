/*
 * Native getters for a marker change's id and hasData flag, plus the destructor reached through
 * MarkerDataChanges.delete().
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class MarkerDataChangesSWIGJNI {
  public final static native long MarkerDataChanges_markerId_get(long jarg1, MarkerDataChanges jarg1_);
  public final static native boolean MarkerDataChanges_hasData_get(long jarg1, MarkerDataChanges jarg1_);
  public final static native void delete_MarkerDataChanges(long jarg1);
}
