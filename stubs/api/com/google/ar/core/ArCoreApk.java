// Stand-in for ARCore (a device service): whether the device has ARCore is the setting `availability`
// (system property "standin.arcore", one of the Availability names; SUPPORTED_INSTALLED by default).
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

public class ArCoreApk {
    public enum Availability {
        UNKNOWN_CHECKING, UNSUPPORTED_DEVICE_NOT_CAPABLE, SUPPORTED_NOT_INSTALLED, SUPPORTED_INSTALLED;

        public boolean isTransient() {
            return this == UNKNOWN_CHECKING;
        }

        public boolean isSupported() {
            return this == SUPPORTED_NOT_INSTALLED || this == SUPPORTED_INSTALLED;
        }
    }

    public enum InstallStatus { INSTALLED, INSTALL_REQUESTED }

    /** The setting: what checkAvailability reports, and whether a Session can be made. */
    public static Availability availability =
        Availability.valueOf(System.getProperty("standin.arcore", "SUPPORTED_INSTALLED"));

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        return availability;
    }

    /** An installable device gets ARCore "installed" at once; the next request finds it installed. */
    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException {
        if (availability == Availability.SUPPORTED_INSTALLED) {
            return InstallStatus.INSTALLED;
        }
        if (availability == Availability.SUPPORTED_NOT_INSTALLED) {
            availability = Availability.SUPPORTED_INSTALLED;
            return InstallStatus.INSTALL_REQUESTED;
        }
        throw new UnavailableDeviceNotCompatibleException("ARCore is not supported on this device");
    }
}
