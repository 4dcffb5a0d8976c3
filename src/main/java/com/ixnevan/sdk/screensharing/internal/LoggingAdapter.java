package com.ixnevan.sdk.screensharing.internal;

import android.util.Log;

import com.ixnevan.libs.logging.ILogging;

import java.util.Formatter;

public class LoggingAdapter implements ILogging {

  public final InternalLogger owner;

  public LoggingAdapter(InternalLogger owner) {
    this.owner = owner;
  }

  @Override
  public void Log(String tag, String message) {
    if (owner.logger != null) {
      owner.logger.i("TeamViewer", message);
    }
  }

  @Override
  public void LogDebug(String tag, String message) {
    if (owner.logger != null) {
      owner.logger.d("TeamViewer", message);
    }
  }

  @Override
  public void LogError(String tag, String message) {
    if (owner.logger != null) {
      owner.logger.e("TeamViewer", message);
    }
  }

  @Override
  public void LogException(String tag, Throwable throwable) {
    owner.logError(Log.getStackTraceString(throwable));
  }

  @Override
  public void LogFormat(String tag, String format, Object... objects) {
    StringBuilder builder = new StringBuilder();
    Formatter formatter = new Formatter(builder);
    formatter.format(format, objects);
    owner.logInfo(builder.toString());
  }

  @Override
  public void LogStatus(String tag, String message) {
    if (owner.logger != null) {
      owner.logger.e("TeamViewer", message);
    }
  }

  @Override
  public void LogWarning(String tag, String message) {
    if (owner.logger != null) {
      owner.logger.w("TeamViewer", message);
    }
  }

  @Override
  public void forceRotateLogs() {
    // do nothing
  }

  @Override
  public void setVerboseLogging(boolean verboseEnabled) {
    // do nothing
  }
}
