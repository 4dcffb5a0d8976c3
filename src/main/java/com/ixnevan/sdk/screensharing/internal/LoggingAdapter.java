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
  public void Log(String s, String s1) {
    if (owner.logger != null) {
      owner.logger.i("TeamViewer", s1);
    }
  }

  @Override
  public void LogDebug(String s, String s1) {
    if (owner.logger != null) {
      owner.logger.d("TeamViewer", s1);
    }
  }

  @Override
  public void LogError(String s, String s1) {
    if (owner.logger != null) {
      owner.logger.e("TeamViewer", s1);
    }
  }

  @Override
  public void LogException(String s, Throwable throwable) {
    owner.logError(Log.getStackTraceString(throwable));
  }

  @Override
  public void LogFormat(String s, String s1, Object... objects) {
    StringBuilder builder = new StringBuilder();
    Formatter formatter = new Formatter(builder);
    formatter.format(s1, objects);
    owner.logInfo(builder.toString());
  }

  @Override
  public void LogStatus(String s, String s1) {
    if (owner.logger != null) {
      owner.logger.e("TeamViewer", s1);
    }
  }

  @Override
  public void LogWarning(String s, String s1) {
    if (owner.logger != null) {
      owner.logger.w("TeamViewer", s1);
    }
  }

  @Override
  public void forceRotateLogs() {
    // do nothing
  }

  @Override
  public void setVerboseLogging(boolean b) {
    // do nothing
  }
}
