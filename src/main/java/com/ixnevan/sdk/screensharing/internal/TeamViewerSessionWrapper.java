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
		TeamViewerSessionWrapperSWIGJNI.TeamViewerSessionWrapper_RegisterForAccessControlRequestTimedOut(nativePtr, this, VoidSignalCallback.getCPtr(callback),
			callback);
	}

	public enum NetworkType {
        Unknown(0), Ethernet(1), Wifi(2), Cellular(3);
        public final int typeCode;

        private NetworkType(int typeCode) {
            this.typeCode = typeCode;
        }
    }
}
