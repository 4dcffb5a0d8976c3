/*
 * Native entry points for the extensible mouse callback, plus the static method that native code
 * calls to deliver an event to a Java object.
 */
package com.ixnevan.sdk.screensharing.internal;

public class MouseInputCallbackImplSWIGJNI {
	public final static native long new_MouseInputCallbackImpl();

	public final static native void delete_MouseInputCallbackImpl(long jarg1);

	public final static native void MouseInputCallbackImpl_director_connect(MouseInputCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

	public final static native void MouseInputCallbackImpl_change_ownership(MouseInputCallbackImpl obj, long cptr, boolean take_or_release);

	public final static native void MouseInputCallbackImpl_PerformCallback(long jarg1, MouseInputCallbackImpl jarg1_, long jarg2, MouseInputData jarg2_);

	public final static native long MouseInputCallbackImpl_SWIGUpcast(long jarg1);

	static {
		// Runs once when this class is initialized, before any of its native methods can be used.
		swig_module_init();
	}

	private final static native void swig_module_init();

	public static void SwigDirector_MouseInputCallbackImpl_PerformCallback(MouseInputCallbackImpl self, long jarg2) {
		// The data wrapper does not own this pointer, so its finalizer never frees the native
		// record.
		self.PerformCallback(new MouseInputData(jarg2, false));
	}
}
