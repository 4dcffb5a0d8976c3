/*
 * Holds a native address of the invitation-sender type so it can be passed into native calls such
 * as AbstractViewModelFactory.Init. It has no ownership flag and no delete, so it never frees
 * anything.
 */
package com.ixnevan.pilotsessionlib.swig.viewmodel.factory;

public class SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr {
  private transient long swigCPtr;

  /**
   * Only cPtr is stored; the boolean is not kept.
   */
  public SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper maps to address 0.
   */
  public static long getCPtr(SWIGTYPE_p_tvsessioninvitations__IAccountlessMeetingInvitationSenderPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
