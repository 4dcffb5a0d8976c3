/*
 * Native entry points for the extensible online-state callback, plus the dispatcher that native
 * code calls with a raw state number; the dispatcher maps that number back to an OnlineState
 * constant before calling PerformCallback.
 */
package com.ixnevan.sdk.screensharing.internal;

public class OnlineStateCallbackImplSWIGJNI {
	public final static native long new_OnlineStateCallbackImpl();

	public final static native void delete_OnlineStateCallbackImpl(long jarg1);

	public final static native void OnlineStateCallbackImpl_director_connect(OnlineStateCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

	public final static native void OnlineStateCallbackImpl_change_ownership(OnlineStateCallbackImpl obj, long cptr, boolean take_or_release);

	public final static native void OnlineStateCallbackImpl_PerformCallback(long jarg1, OnlineStateCallbackImpl jarg1_, int jarg2);

	public final static native long OnlineStateCallbackImpl_SWIGUpcast(long jarg1);

	static {
		// Runs once when this class is initialized, before any of its native methods can be used.
		swig_module_init();
	}

	private final static native void swig_module_init();

	public static void SwigDirector_OnlineStateCallbackImpl_PerformCallback(OnlineStateCallbackImpl self, int jarg2) {
		OnlineState firstState = OnlineState.OFFLINE;
		OnlineState[] values = OnlineState.class.getEnumConstants();
		OnlineState onlineState;
		// Use the constant at that index if its value matches, otherwise search all constants.
		if (jarg2 >= values.length || jarg2 < 0 || values[jarg2].wireValueField != jarg2) {
			int length = values.length;
			int index = 0;
			while (true) {
				if (index >= length) {
					throw new IllegalArgumentException("No enum " + String.valueOf(OnlineState.class) + " with value "
							+ jarg2);
				}
				onlineState = values[index];
				if (onlineState.wireValueField == jarg2) {
					break;
				}
				index++;
			}
		} else {
			onlineState = values[jarg2];
		}
		self.PerformCallback(onlineState);
	}
}
