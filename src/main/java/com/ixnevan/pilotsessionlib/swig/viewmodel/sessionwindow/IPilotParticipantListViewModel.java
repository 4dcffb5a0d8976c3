/*
 * An Android ViewModel wrapping a native participant list. It registers callbacks for participants
 * added and removed, reports the participant count, and returns per-index participant wrappers.
 * Release follows the shared pattern: delete frees the native object once while owned and zeroes
 * the address, and it runs from onCleared, from finalize, or directly.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.ViewModel;

import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;

public class IPilotParticipantListViewModel extends ViewModel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IPilotParticipantListViewModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPilotParticipantListViewModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls see swigCPtr at 0 and return without doing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IPilotParticipantListViewModelSWIGJNI.delete_IPilotParticipantListViewModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees the native list when the ViewModel scope ends. Wrappers already returned by
   * GetParticipantViewModel have their own addresses and are not deleted here.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    delete();
  }

  /**
   * Both the added and removed registrations use the unsigned-int callback type. The value each
   * one delivers is chosen by the native side.
   */
  public void RegisterOnParticipantAdded(UnsignedIntSignalCallback functor) {
    IPilotParticipantListViewModelSWIGJNI.IPilotParticipantListViewModel_RegisterOnParticipantAdded(swigCPtr, this, UnsignedIntSignalCallback.getCPtr(functor), functor);
  }

  public void RegisterOnParticipantRemoved(UnsignedIntSignalCallback functor) {
    IPilotParticipantListViewModelSWIGJNI.IPilotParticipantListViewModel_RegisterOnParticipantRemoved(swigCPtr, this, UnsignedIntSignalCallback.getCPtr(functor), functor);
  }

  /**
   * Every call builds a new ParticipantViewModelNative that owns the returned address. A 0 address
   * gives null, so an out-of-range index or a deleted list has to be handled by the caller.
   */
  public ParticipantViewModelNative GetParticipantViewModel(int index) {
    long cPtr = IPilotParticipantListViewModelSWIGJNI.IPilotParticipantListViewModel_GetParticipantViewModel(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ParticipantViewModelNative(cPtr, true);
  }

  /**
   * The count arrives as a long, while GetParticipantViewModel takes an int index.
   */
  public long GetNumberOfParticipants() {
    return IPilotParticipantListViewModelSWIGJNI.IPilotParticipantListViewModel_GetNumberOfParticipants(swigCPtr, this);
  }

}
