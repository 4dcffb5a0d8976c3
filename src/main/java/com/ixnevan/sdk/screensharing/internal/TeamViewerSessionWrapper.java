/*
 * Java handle on a native session: it registers callbacks for mouse, touch and key input and for
 * access-control timeouts, answers access-control requests, shares files, pushes screen pixels and
 * hands out the file box view model. Finalize frees the native session only when ownsNativeMemory
 * is set, then zeroes the pointer.
 */
package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.swigcallbacklib.VoidSignalCallback;

public class TeamViewerSessionWrapper {
	public transient boolean ownsNativeMemory;
	public transient long nativePtr;

	@Override
	public void finalize() {
		synchronized (this) {
			if (nativePtr != 0) {
				if (ownsNativeMemory) {
					ownsNativeMemory = false;
					TeamViewerSessionWrapperSWIGJNI.delete_TeamViewerSessionWrapper(nativePtr);
				}
				nativePtr = 0;
			}
		}
	}

	public TeamViewerSessionWrapper(long nativePtr, boolean ownNativeMemory) {
		this.ownsNativeMemory = ownNativeMemory;
		this.nativePtr = nativePtr;
	}

	public void registerAccessControlRequestTimedOut(VoidSignalCallback callback) {
		// Each register call passes the callback's own native pointer, read from a field whose
		// name differs by callback type, together with the callback object itself.
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForAccessControlRequestTimedOut(nativePtr, this, VoidSignalCallback.getCPtr(callback),
			callback);
	}

	public void OnAccessControlResult(boolean accepted) {
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_OnAccessControlResult(nativePtr, this, accepted);
	}

	public void shareFiles(WStringVector files) {
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_ShareFiles(nativePtr, this, files.nativeHandle, files);
	}

	public void updateScreen(byte[] pixels, long size, long width, long height, long rowBytes) {
		// The pixel array goes to native code unchanged, with size, width, height and rowBytes
		// passed alongside it.
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_UpdateScreen(nativePtr, this, pixels, size, width, height, rowBytes);
	}

	public void registerForMouseInput(MouseInputCallback callback) {
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForMouseInput(nativePtr, this, callback.nativePtr, callback);
	}

	public void registerForTouchInput(TouchInputCallback callback) {
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForTouchInput(nativePtr, this, callback.nativeHandle, callback);
	}

	public void registerForKeyInput(KeyInputCallback callback) {
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForKeyInput(nativePtr, this, callback.cPointer, callback);
	}

	public IFileBoxViewModel getFileBoxViewModel() {
		long cPtr = TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_GetFileBoxViewModel(nativePtr, this);
		// A zero pointer yields null; otherwise the wrapper owns the view model and frees it when
		// finalized.
		return (cPtr == 0) ? null : new IFileBoxViewModel(cPtr, true);
	}

	public enum NetworkType {
        /**
         * These typeCode values, 0 to 3, are what SetHasNetwork sends to native code.
         */
        Unknown(0), Ethernet(1), Wifi(2), Cellular(3);
        public final int typeCode;

        private NetworkType(int typeCode) {
            this.typeCode = typeCode;
        }
    }
}
