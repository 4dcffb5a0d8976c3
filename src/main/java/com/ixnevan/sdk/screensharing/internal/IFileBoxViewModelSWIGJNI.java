/*
 * Declares the JNI entry points for the file box view model and its item vector. Instance
 * operations take the receiver's native address first and its Java wrapper second. Element and
 * callback arguments likewise arrive as an address followed by the matching Java object. Calls
 * that return long hand back a native address, and callers treat 0 as absent.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.UnsignedIntSignalCallback;

public class IFileBoxViewModelSWIGJNI {

  /**
   * Empties the native vector in place.
   */
  public final static native void IFileBoxItemViewModelVector_clear(long jarg1, IFileBoxItemViewModelVector jarg1_);

  /**
   * Returns the address of an items vector, which IFileBoxViewModel wraps as owned.
   */
  public final static native long IFileBoxViewModel_GetFileBoxItems(long cPointer, IFileBoxViewModel jarg1_);

  /**
   * jarg2 is the item id to look up.
   */
  public final static native long IFileBoxViewModel_GetFileBoxItemById(long cPointer, IFileBoxViewModel jarg1_, long jarg2);

  /**
   * jarg2 is the callback's native address and jarg2_remote is the Java callback object that holds
   * it.
   */
  public final static native void IFileBoxViewModel_RegisterForItemAdded(long cPointer, IFileBoxViewModel jarg1_, long jarg2, UnsignedIntSignalCallback jarg2_remote);

  public final static native void IFileBoxViewModel_RegisterForItemRemoved(long cPointer, IFileBoxViewModel jarg1_, long jarg2, UnsignedIntSignalCallback jarg2_remote);

  public final static native void delete_IFileBoxViewModel(long jarg1);

  /**
   * Allocates an empty native vector and returns its address.
   */
  public final static native long new_IFileBoxItemViewModelVector__SWIG_0();

  public final static native long new_IFileBoxItemViewModelVector__SWIG_1(long jarg1, IFileBoxItemViewModelVector jarg1_);

  public final static native long new_IFileBoxItemViewModelVector__SWIG_2(int jarg1, long jarg2, IFileBoxItemViewModel jarg2_);

  /**
   * jarg2 is the element index.
   */
  public final static native long IFileBoxItemViewModelVector_doGet(long cPointer, IFileBoxItemViewModelVector jarg1_, int jarg2);

  /**
   * jarg2 is the index; cptr and jarg3_ are the new element's address and wrapper.
   */
  public final static native long IFileBoxItemViewModelVector_doSet(long cPointer, IFileBoxItemViewModelVector jarg1_, int jarg2, long cptr, IFileBoxItemViewModel jarg3_);

  public final static native void IFileBoxItemViewModelVector_doAdd__SWIG_0(long cPointer, IFileBoxItemViewModelVector jarg1_, long cptr, IFileBoxItemViewModel jarg2_);

  /**
   * Inserts at index jarg2, whereas the SWIG_0 overload receives no index and is used for append.
   */
  public final static native void IFileBoxItemViewModelVector_doAdd__SWIG_1(long cPointer, IFileBoxItemViewModelVector jarg1_, int jarg2, long cptr, IFileBoxItemViewModel jarg2_);

  public final static native int IFileBoxItemViewModelVector_doSize(long cPointer, IFileBoxItemViewModelVector jarg1_);

  public final static native long IFileBoxItemViewModelVector_doRemove(long cPointer, IFileBoxItemViewModelVector jarg1_, int jarg2);

  /**
   * Receives the fromIndex and toIndex passed to AbstractList.removeRange.
   */
  public final static native void IFileBoxItemViewModelVector_doRemoveRange(long cPointer, IFileBoxItemViewModelVector jarg1_, int jarg2, int jarg3);

  public final static native boolean IFileBoxItemViewModelVector_isEmpty(long cPointer, IFileBoxItemViewModelVector jarg1_);

  public final static native void IFileBoxItemViewModelVector_reserve(long cPointer, IFileBoxItemViewModelVector jarg1_, long jarg2);

  /**
   * Takes only the address; callers zero their own copy after the call.
   */
  public final static native void delete_IFileBoxItemViewModelVector(long jarg1);

  public final static native long IFileBoxItemViewModelVector_capacity(long cPointer, IFileBoxItemViewModelVector jarg1_);
}
