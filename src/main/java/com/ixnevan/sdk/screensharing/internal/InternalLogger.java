package com.ixnevan.sdk.screensharing.internal;

import android.util.Log;

import com.ixnevan.sdk.screensharing.Logger;

/** Hands the SDK's own log lines and the native core's (LoggingData) to the app's Logger. */
public class InternalLogger extends LoggingCallbackImpl {
	public Logger logger;

	public InternalLogger(Logger logger) {
		this.logger = logger;
		LoggerHolder.logger = logger;
	}

	public boolean hasLogger() {
		return logger != null;
	}

	public void logInfo(String message) {
		if (logger != null) {
			logger.i("Sdk", message);
		}
	}

	public void logError(String message) {
		if (logger != null) {
			logger.e("Sdk", message);
		}
	}

	@Override
	public void OnCallback(LoggingData data) {
		Logger target = logger;
		if (target == null) {
			return;
		}
		switch (data.getPrio()) {
			case Log.VERBOSE:
				target.v(data.getTag(), data.getMsg());
				break;
			case Log.DEBUG:
				target.d(data.getTag(), data.getMsg());
				break;
			case Log.INFO:
				target.i(data.getTag(), data.getMsg());
				break;
			case Log.WARN:
				target.w(data.getTag(), data.getMsg());
				break;
			default:
				target.e(data.getTag(), data.getMsg());
				break;
		}
	}
}
