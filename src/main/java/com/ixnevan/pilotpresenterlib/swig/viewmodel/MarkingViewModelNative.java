/*
 * Java handle to a native marking view model that manages arrows and drawings on a video stream.
 * Marker creation, selection and removal forward to IMarkingViewModelSWIGJNI with the stored
 * pointer. Enum arguments are converted to their swig codes first. The register methods hand
 * native code a callback's pointer and object so that it can raise marking, clearing, drawing and
 * participant-color events. Ownership decides whether delete() or finalization frees the native
 * object.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionType;
import com.ixnevan.arsessioncommonlib.swig.viewmodel.MarkerTypeNative;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallback;
import com.ixnevan.swigcallbacklib.LongSignalCallback;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class MarkingViewModelNative {
  /**
   * Address of the native object; 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object.
   */
  private transient boolean swigCMemOwn;

  public MarkingViewModelNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets the other side of the binding get the raw address; a null wrapper maps to 0.
   */
  public static long getCPtr(MarkingViewModelNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  /**
   * Changes ownership without touching the native object. Passing false makes delete() only zero
   * the pointer.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. Ownership is dropped before the native delete, and the pointer is
   * always reset, so repeated calls or a finalize after an explicit delete free nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IMarkingViewModelSWIGJNI.delete_MarkingViewModelNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getLocalParticipantId() {
    return IMarkingViewModelSWIGJNI.MarkingViewModelNative_getLocalParticipantId(swigCPtr, this);
  }

  /**
   * Returns the native call's long result as is.
   */
  public long AddArrow(long markerId, long srcX, long srcY) {
    return IMarkingViewModelSWIGJNI.MarkingViewModelNative_AddArrow(swigCPtr, this, markerId, srcX, srcY);
  }

  /**
   * AddFadingArrow and AddFadingDrawing below take the same arguments and also return the native
   * result directly.
   */
  public long AddDrawing(long markerId, long col) {
    return IMarkingViewModelSWIGJNI.MarkingViewModelNative_AddDrawing(swigCPtr, this, markerId, col);
  }

  public long AddFadingArrow(long markerId, long col) {
    return IMarkingViewModelSWIGJNI.MarkingViewModelNative_AddFadingArrow(swigCPtr, this, markerId, col);
  }

  public long AddFadingDrawing(long markerId, long col) {
    return IMarkingViewModelSWIGJNI.MarkingViewModelNative_AddFadingDrawing(swigCPtr, this, markerId, col);
  }

  public void registerForMarking(MarkingSignalCallback callback) {
    // Passes both the callback's native address and the callback object. A null callback reaches
    // native code as pointer 0.
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForMarking(swigCPtr, this, MarkingSignalCallback.getCPtr(callback), callback);
  }

  public void registerForRemoveLastMarker(LongSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForRemoveLastMarker(swigCPtr, this, LongSignalCallback.getCPtr(callback), callback);
  }

  public void registerForClearMarking(VoidSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForClearMarking(swigCPtr, this, VoidSignalCallback.getCPtr(callback), callback);
  }

  public void registerForClearMarkingWithParticipantID(LongSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForClearMarkingWithParticipantID(swigCPtr, this, LongSignalCallback.getCPtr(callback), callback);
  }

  public void registerForDeleteMarkingWithMarkerID(UnsignedIntSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForDeleteMarkingWithMarkerID(swigCPtr, this, UnsignedIntSignalCallback.getCPtr(callback), callback);
  }

  public void registerForMarkerDataChanges(MarkerDataChangesSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForMarkerDataChanges(swigCPtr, this, MarkerDataChangesSignalCallback.getCPtr(callback), callback);
  }

  public void registerForFreeHandDrawingStarted(FreeHandDrawingSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForFreeHandDrawingStarted(swigCPtr, this, FreeHandDrawingSignalCallback.getCPtr(callback), callback);
  }

  public void registerForFreeHandDrawingPoint(FreeHandDrawingSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForFreeHandDrawingPoint(swigCPtr, this, FreeHandDrawingSignalCallback.getCPtr(callback), callback);
  }

  public void registerForFreeHandDrawingStopped(FreeHandDrawingSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_registerForFreeHandDrawingStopped(swigCPtr, this, FreeHandDrawingSignalCallback.getCPtr(callback), callback);
  }

  /**
   * forceUpdate is forwarded as given, alongside the callback.
   */
  public void RegisterForParticipantWithColorAdded(ParticipantWithColorSignalCallback callback, boolean forceUpdate) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_RegisterForParticipantWithColorAdded(swigCPtr, this, ParticipantWithColorSignalCallback.getCPtr(callback), callback, forceUpdate);
  }

  public void RegisterForParticipantWithColorRemoved(LongSignalCallback callback) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_RegisterForParticipantWithColorRemoved(swigCPtr, this, LongSignalCallback.getCPtr(callback), callback);
  }

  public void SetSessionType(ARSessionType sessionType) {
    // Calls swigValue() before the native call, so a null sessionType throws NullPointerException
    // here.
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_SetSessionType(swigCPtr, this, sessionType.swigValue());
  }

  public void selectMarker(MarkerTypeNative markerType, long orgX, long orgY) {
    // Sends the marker type's swig code with the origin coordinates. A null markerType fails
    // before native code runs.
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_selectMarker(swigCPtr, this, markerType.swigValue(), orgX, orgY);
  }

  public void unselectCurrentObject() {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_unselectCurrentObject(swigCPtr, this);
  }

  public void deleteAllMarkers(boolean clearOwn, boolean clearOthers) {
    // clearOwn and clearOthers are independent, so any of the four combinations can be sent.
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_deleteAllMarkers(swigCPtr, this, clearOwn, clearOthers);
  }

  public void removeMarker(MarkerTypeNative markerType, long orgX, long orgY, boolean isLocaluser) {
    // Uses the same type and origin arguments as selectMarker. isLocaluser is passed through
    // unchanged.
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_removeMarker(swigCPtr, this, markerType.swigValue(), orgX, orgY, isLocaluser);
  }

  public void sendObjectDrawFrameNumber(MarkerTypeNative markerType, long markerId, long frameNumber) {
    IMarkingViewModelSWIGJNI.MarkingViewModelNative_sendObjectDrawFrameNumber(swigCPtr, this, markerType.swigValue(), markerId, frameNumber);
  }

}
