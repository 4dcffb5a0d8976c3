/*
 * Presents a native vector of file box item view models as a Java List. Every list operation
 * passes the stored native address and this wrapper to a static native call in
 * IFileBoxViewModelSWIGJNI. Elements come back as new IFileBoxItemViewModel wrappers built around
 * the returned address. finalize frees the native vector only when this wrapper owns it.
 */
package com.ixnevan.sdk.screensharing.internal;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks indexed get as cheap, so library algorithms use index loops instead of
 * iterators.
 */
public class IFileBoxItemViewModelVector extends AbstractList<IFileBoxItemViewModel> implements RandomAccess {
  /**
   * Native address of the vector; finalize sets it to 0.
   */
  public transient long cPointer;
  /**
   * True while this wrapper is responsible for freeing the native vector.
   */
  public transient boolean ownsMemory;

  public IFileBoxItemViewModelVector(long cPointer, boolean cMemoryOwn) {
    ownsMemory = cMemoryOwn;
    this.cPointer = cPointer;
  }

  @Override
  public void finalize() {
    // The lock, together with clearing ownsMemory and cPointer before leaving, makes a second call
    // do nothing, so the native vector is deleted at most once.
    synchronized (this) {
      if (cPointer != 0) {
        if (ownsMemory) {
          ownsMemory = false;
          IFileBoxViewModelSWIGJNI.delete_IFileBoxItemViewModelVector(cPointer);
        }
        cPointer = 0;
      }
    }
  }


  @Override
  public IFileBoxItemViewModel get(int index) {
    long nativeVal = IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doGet(cPointer, this, index);
    // An address of 0 becomes null; otherwise each call builds a new wrapper and passes true as
    // its ownership argument.
    return (nativeVal == 0) ? null : new IFileBoxItemViewModel(nativeVal, true);
  }

  @Override
  public void add(int index, IFileBoxItemViewModel element) {
    // Bumping modCount lets AbstractList's iterators fail fast when the list is structurally
    // changed during iteration.
    ++modCount;
    IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doAdd__SWIG_1(cPointer, this, index, IFileBoxItemViewModel.pointerOf(element), element);
  }

  @Override
  public IFileBoxItemViewModel remove(int index) {
    ++modCount;
    long nativeVal = IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doRemove(cPointer, this, index);
    return (nativeVal == 0) ? null : new IFileBoxItemViewModel(nativeVal, true);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doRemoveRange(cPointer, this, fromIndex, toIndex);
  }

  @Override
  public IFileBoxItemViewModel set(int index, IFileBoxItemViewModel element) {
    // Replacing an element is not a structural change, so modCount is left alone.
    long nativeVal = IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doSet(cPointer, this, index, IFileBoxItemViewModel.pointerOf(element), element);
    return (nativeVal == 0) ? null : new IFileBoxItemViewModel(nativeVal, true);
  }

  @Override
  public int size() {
    return IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doSize(cPointer, this);
  }

  @Override
  public boolean add(IFileBoxItemViewModel element) {
    ++modCount;
    IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_doAdd__SWIG_0(cPointer, this, IFileBoxItemViewModel.pointerOf(element), element);
    // Always returns true, as the List contract for add requires.
    return true;
  }


  public IFileBoxItemViewModelVector() {
    // Allocates a new, empty native vector that this wrapper owns.
    this(IFileBoxViewModelSWIGJNI.new_IFileBoxItemViewModelVector__SWIG_0(), true);
  }


  @Override
  public void clear() {
    IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_clear(cPointer, this);
  }


  @Override
  public boolean isEmpty() {
    return IFileBoxViewModelSWIGJNI.IFileBoxItemViewModelVector_isEmpty(cPointer, this);
  }

}
