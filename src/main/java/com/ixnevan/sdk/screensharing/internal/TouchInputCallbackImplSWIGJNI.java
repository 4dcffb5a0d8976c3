package com.ixnevan.sdk.screensharing.internal;

public class TouchInputCallbackImplSWIGJNI {
	public final static native long new_TouchInputCallbackImpl();

	public final static native void delete_TouchInputCallbackImpl(long jarg1);

	public final static native long TouchInputCallbackImpl_SWIGUpcast(long jarg1);

	public final static native void TouchInputCallbackImpl_PerformCallback(long jarg1, TouchInputCallbackImpl jarg1_, long jarg2, TouchInputData jarg2_);

	public final static native void TouchInputCallbackImpl_director_connect(TouchInputCallbackImpl obj, long cptr, boolean mem_own, boolean weak_global);

	public final static native void TouchInputCallbackImpl_change_ownership(TouchInputCallbackImpl obj, long cptr, boolean take_or_release);

	private final static native void swig_module_init();

	static {
		swig_module_init();
	}

	public static void SwigDirector_TouchInputCallbackImpl_PerformCallback(TouchInputCallbackImpl self, long data) {
		self.PerformCallback(new TouchInputData(data, false));
	}

}
