/*
 * Read-only wrapper over a native marker change notice, exposing the marker id and whether it
 * carries data through MarkerDataChangesSWIGJNI. It has no allocating constructor, so instances
 * only wrap an existing address. delete() frees the record only when the wrapper was constructed
 * as owner.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks;

public class MarkerDataChanges {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MarkerDataChanges(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MarkerDataChanges obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MarkerDataChangesSWIGJNI.delete_MarkerDataChanges(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getMarkerId() {
    return MarkerDataChangesSWIGJNI.MarkerDataChanges_markerId_get(swigCPtr, this);
  }

  public boolean getHasData() {
    return MarkerDataChangesSWIGJNI.MarkerDataChanges_hasData_get(swigCPtr, this);
  }

}
