package com.bosch.visualconnectpro

import android.app.Application
import com.bosch.visualconnectpro.helper.SDKManager
import com.ixnevan.libs.yal.Logging
import java.io.File

/**
 * The app's start: sets up the log files and holds the one SDKManager the view models share.
 */
class VisualConnectProApplication : Application() {

    val sdkManager by lazy { SDKManager(this) }

    override fun onCreate() {
        super.onCreate()
        Logging.init(
            Logging.LogLevel.INFO,
            BuildConfig.DEBUG,
            File(filesDir, LOG_FILE),
            File(filesDir, OLD_LOG_FILE)
        )
    }

    companion object {
        private const val LOG_FILE = "event.log"
        private const val OLD_LOG_FILE = "event_old.log"
    }
}
