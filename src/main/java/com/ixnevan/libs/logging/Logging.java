/*
 * Static entry point that forwards each log call to a replaceable ILogging, starting with
 * SystemLoggingImpl. Most methods synchronize on the class, so calls into the implementation are
 * serialized and cannot overlap a swap by initLogging.
 */
package com.ixnevan.libs.logging;

import android.content.Context;

import java.io.File;

public final class Logging
{
	private static ILogging s_loggingImpl = new SystemLoggingImpl();

	/**
	 * Passing null silences logging, since every forwarding method checks for null.
	 */
	public static synchronized void initLogging( ILogging loggingImpl )
	{
		s_loggingImpl = loggingImpl;
	}

	/**
	 * Returns the app's internal files directory, whatever implementation is installed.
	 */
	public static File getLogFileDir( Context context )
	{
		return context.getFilesDir();
	}

	public static synchronized void setVerboseLogging( boolean verboseEnabled )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.setVerboseLogging( verboseEnabled );
		}
	}

	public static synchronized void forceRotateLogs()
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.forceRotateLogs();
		}
	}

	public static synchronized void LogDebug( String Tag, String Entry )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.LogDebug( Tag, Entry );
		}
	}

	public static synchronized void Log( String Tag, String Entry )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.Log( Tag, Entry );
		}
	}

	public static synchronized void LogWarning( String Tag, String Entry )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.LogWarning( Tag, Entry );
		}
	}

	public static synchronized void LogError( String Tag, String Entry )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.LogError( Tag, Entry );
		}
	}

	/**
	 * Not synchronized: the field is read once into a local so the null check and the call use the
	 * same implementation, and the call runs outside the class lock.
	 */
	public static void LogException( String Tag, Throwable Throwable )
	{
		final ILogging loggingImpl = s_loggingImpl;
		if ( loggingImpl != null )
		{
			loggingImpl.LogException( Tag, Throwable );
		}
	}

	public static synchronized void LogStatus( String Tag, String Entry )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.LogStatus( Tag, Entry );
		}
	}

	public static synchronized void LogFormat( String Tag, String Format, Object... args )
	{
		if ( s_loggingImpl != null )
		{
			s_loggingImpl.LogFormat( Tag, Format, args );
		}
	}
}
