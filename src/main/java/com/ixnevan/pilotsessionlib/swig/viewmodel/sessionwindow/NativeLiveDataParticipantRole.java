package com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow;

import androidx.lifecycle.LiveData;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl;

import java.util.ArrayList;
import java.util.List;

public class NativeLiveDataParticipantRole extends LiveData<ParticipantRole> {

  private final VoidSignalCallback m_callback =  new VoidSignalCallbackImpl() {
    @Override
    public void OnCallback() {
      // Callback from the native side that the value has changed.
      setValue(GetNativeValue());
    }
  };

  @Override
  protected void onActive() {
    // Keep a strong reference to this instance while it is active.
    s_keepMeAlive.add(this);
    super.onActive();
  }

  @Override
  protected void onInactive() {
    s_keepMeAlive.remove(this);
    super.onInactive();
  }

  private final static List<NativeLiveDataParticipantRole> s_keepMeAlive =
          new ArrayList<>();

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NativeLiveDataParticipantRole(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // Register our callback on the native side.
    RegisterNative(m_callback);
    // Set the initial value.
    setValue(GetNativeValue());
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        IPilotParticipantViewModelSWIGJNI.delete_NativeLiveDataParticipantRole(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private ParticipantRole GetNativeValue() {
    return ParticipantRole.swigToEnum(IPilotParticipantViewModelSWIGJNI.NativeLiveDataParticipantRole_GetNativeValue(swigCPtr, this));
  }

  private void RegisterNative(VoidSignalCallback callback) {
    IPilotParticipantViewModelSWIGJNI.NativeLiveDataParticipantRole_RegisterNative(swigCPtr, this, VoidSignalCallback.getCPtr(callback), callback);
  }

}
