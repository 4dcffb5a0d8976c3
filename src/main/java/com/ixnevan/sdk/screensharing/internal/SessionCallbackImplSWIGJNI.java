/*
 * Native entry points for the extensible session callback, plus the static method that native code
 * calls to deliver session data to a Java object.
 */
package com.ixnevan.sdk.screensharing.internal;

public class SessionCallbackImplSWIGJNI {
	public final static native long new_SessionCallbackImpl();

	public final static native void delete_SessionCallbackImpl(long jarg1);

	public final static native void SessionCallbackImpl_director_connect(SessionCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

	public final static native void SessionCallbackImpl_change_ownership(SessionCallbackImpl obj, long cptr, boolean take_or_release);

	public final static native void SessionCallbackImpl_PerformCallback(long jarg1, SessionCallbackImpl jarg1_, long jarg2, SessionData jarg2_);

	public final static native long SessionCallbackImpl_SWIGUpcast(long jarg1);

	static {
		// Runs once when this class is initialized, before any of its native methods can be used.
		swig_module_init();
	}

	private final static native void swig_module_init();

	public static void SwigDirector_SessionCallbackImpl_PerformCallback(SessionCallbackImpl self, long jarg2) {
		// The data wrapper does not own this pointer, so its finalizer never frees the native
		// record.
		self.PerformCallback(new SessionData(jarg2, false));
	}
}
