package com.ixnevan.sdk.screensharing.internal;

import java.util.AbstractList;
import java.util.RandomAccess;

public class WStringVector extends AbstractList implements RandomAccess {
	public transient long nativeHandle;
	public transient boolean ownsNative;

	public WStringVector(String[] initialElements) {
		this();
		reserveCapacity(initialElements.length);
		for (String element : initialElements) {
			addString(element);
		}
	}

	public void reserveCapacity(long capacity) {
		TeamViewerSessionWrapperSWIGJNI.WStringVector_reserve(nativeHandle, this, capacity);
	}

	public static final int UNSET = 0;

	@Override
	public boolean add(Object o) {
		addString((String) o);
		return true;
	}

	@Override
	public void clear() {
		TeamViewerSessionWrapperSWIGJNI.WStringVector_clear(nativeHandle, this);
	}

	public boolean addString(String value) {
		++modCount;
		TeamViewerSessionWrapperSWIGJNI.WStringVector_doAdd__SWIG_0(nativeHandle, this, value);
		return true;
	}

	@Override
	public void add(int index, Object obj) {
		++modCount;
		TeamViewerSessionWrapperSWIGJNI.WStringVector_doAdd__SWIG_1(nativeHandle, this, index, (String) obj);
	}

	@Override
	public Object remove(int index) {
		modCount++;
		return TeamViewerSessionWrapperSWIGJNI.WStringVector_doRemove(nativeHandle, this, index);
	}

	@Override
	public void removeRange(int fromIndex, int toIndex) {
		modCount++;
		TeamViewerSessionWrapperSWIGJNI.WStringVector_doRemoveRange(nativeHandle, this, fromIndex, toIndex);
	}

	@Override
	public Object get(int index) {
		return TeamViewerSessionWrapperSWIGJNI.WStringVector_doGet(nativeHandle, this, index);
	}

	@Override
	public Object set(int index, Object obj) {
		return TeamViewerSessionWrapperSWIGJNI.WStringVector_doSet(nativeHandle, this, index, (String) obj);
	}

	@Override
	public int size() {
		return TeamViewerSessionWrapperSWIGJNI.WStringVector_doSize(nativeHandle, this);
	}

	@Override
	public boolean isEmpty() {
		return TeamViewerSessionWrapperSWIGJNI.WStringVector_isEmpty(nativeHandle, this);
	}

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativeHandle != 0) {
				if (ownsNative) {
					ownsNative = false;
					TeamViewerSessionWrapperSWIGJNI.delete_WStringVector(nativeHandle);
				}
				nativeHandle = 0;
			}
		}
	}

	public WStringVector(long nativePtr, boolean ownsNative) {
		this.ownsNative = ownsNative;
		nativeHandle = nativePtr;
	}

	public WStringVector() {
		this(TeamViewerSessionWrapperSWIGJNI.new_WStringVector__SWIG_0(), true);
	}

	public WStringVector(int count, String value) {
		this(TeamViewerSessionWrapperSWIGJNI.new_WStringVector__SWIG_2(count, value), true);
	}
}
