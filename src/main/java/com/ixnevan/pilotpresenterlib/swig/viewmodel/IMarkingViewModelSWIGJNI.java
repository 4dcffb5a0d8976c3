/*
 * Native entry points that MarkingViewModelNative forwards to. Each method takes the marking view
 * model's raw pointer and its Java wrapper first. Methods that add markers return a long computed
 * natively. Registration methods also take a callback's native pointer together with the callback
 * object, which gives native code both the address and the Java instance. Enum arguments arrive as
 * their integer swig codes.
 */
package com.ixnevan.pilotpresenterlib.swig.viewmodel;

import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.FreeHandDrawingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkerDataChangesSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.MarkingSignalCallback;
import com.ixnevan.pilotpresenterlib.swig.viewmodel.callbacks.ParticipantWithColorSignalCallback;
import com.ixnevan.swigcallbacklib.LongSignalCallback;
import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;
import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class IMarkingViewModelSWIGJNI {
  /**
   * Takes only the pointer; it is called from MarkingViewModelNative.delete() once ownership has
   * been checked.
   */
  public static final native void delete_MarkingViewModelNative(long jarg1);
  public static final native long MarkingViewModelNative_getLocalParticipantId(long jarg1, MarkingViewModelNative jarg1_);
  /**
   * Forwards a marker id and two source coordinates, all as long, and returns the native result
   * unchanged to AddArrow.
   */
  public static final native long MarkingViewModelNative_AddArrow(long jarg1, MarkingViewModelNative jarg1_, long jarg2, long jarg3, long jarg4);
  /**
   * The three add methods below share one shape: a marker id and a color value in, a long out.
   */
  public static final native long MarkingViewModelNative_AddDrawing(long jarg1, MarkingViewModelNative jarg1_, long jarg2, long jarg3);
  public static final native long MarkingViewModelNative_AddFadingArrow(long jarg1, MarkingViewModelNative jarg1_, long jarg2, long jarg3);
  public static final native long MarkingViewModelNative_AddFadingDrawing(long jarg1, MarkingViewModelNative jarg1_, long jarg2, long jarg3);
  /**
   * The long is the value MarkingSignalCallback.getCPtr returned, which is 0 for a null callback.
   */
  public static final native void MarkingViewModelNative_registerForMarking(long jarg1, MarkingViewModelNative jarg1_, long jarg2, MarkingSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForRemoveLastMarker(long jarg1, MarkingViewModelNative jarg1_, long jarg2, LongSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForClearMarking(long jarg1, MarkingViewModelNative jarg1_, long jarg2, VoidSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForClearMarkingWithParticipantID(long jarg1, MarkingViewModelNative jarg1_, long jarg2, LongSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForDeleteMarkingWithMarkerID(long jarg1, MarkingViewModelNative jarg1_, long jarg2, UnsignedIntSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForMarkerDataChanges(long jarg1, MarkingViewModelNative jarg1_, long jarg2, MarkerDataChangesSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForFreeHandDrawingStarted(long jarg1, MarkingViewModelNative jarg1_, long jarg2, FreeHandDrawingSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForFreeHandDrawingPoint(long jarg1, MarkingViewModelNative jarg1_, long jarg2, FreeHandDrawingSignalCallback jarg2_);
  public static final native void MarkingViewModelNative_registerForFreeHandDrawingStopped(long jarg1, MarkingViewModelNative jarg1_, long jarg2, FreeHandDrawingSignalCallback jarg2_);
  /**
   * The extra boolean carries the forceUpdate flag from RegisterForParticipantWithColorAdded.
   */
  public static final native void MarkingViewModelNative_RegisterForParticipantWithColorAdded(long jarg1, MarkingViewModelNative jarg1_, long jarg2, ParticipantWithColorSignalCallback jarg2_, boolean jarg3);
  public static final native void MarkingViewModelNative_RegisterForParticipantWithColorRemoved(long jarg1, MarkingViewModelNative jarg1_, long jarg2, LongSignalCallback jarg2_);
  /**
   * The int is ARSessionType.swigValue(), not the Java ordinal.
   */
  public static final native void MarkingViewModelNative_SetSessionType(long jarg1, MarkingViewModelNative jarg1_, int jarg2);
  /**
   * Receives MarkerTypeNative's swig code, followed by the origin coordinates of the marker to
   * select.
   */
  public static final native void MarkingViewModelNative_selectMarker(long jarg1, MarkingViewModelNative jarg1_, int jarg2, long jarg3, long jarg4);
  public static final native void MarkingViewModelNative_unselectCurrentObject(long jarg1, MarkingViewModelNative jarg1_);
  /**
   * The two flags choose separately whether the local user's markers and other participants'
   * markers are cleared.
   */
  public static final native void MarkingViewModelNative_deleteAllMarkers(long jarg1, MarkingViewModelNative jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Takes the same marker type code and origin as selectMarker, plus a flag marking the local user
   * as the author.
   */
  public static final native void MarkingViewModelNative_removeMarker(long jarg1, MarkingViewModelNative jarg1_, int jarg2, long jarg3, long jarg4, boolean jarg5);
  /**
   * Pairs a marker type code and marker id with a frame number.
   */
  public static final native void MarkingViewModelNative_sendObjectDrawFrameNumber(long jarg1, MarkingViewModelNative jarg1_, int jarg2, long jarg3, long jarg4);
}
