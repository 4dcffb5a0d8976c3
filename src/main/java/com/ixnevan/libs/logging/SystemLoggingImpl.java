/*
 * Writes entries to Android's Log, each method at a fixed level; debug entries are dropped unless
 * verbose logging is enabled.
 */
package com.ixnevan.libs.logging;

import android.util.Log;

import java.util.Formatter;

public class SystemLoggingImpl implements ILogging
{
	private boolean m_useVerboseLogging = false;

	@Override
	public void setVerboseLogging( final boolean verboseEnabled )
	{
		m_useVerboseLogging = verboseEnabled;
	}

	/**
	 * Has no effect here.
	 */
	@Override
	public void forceRotateLogs()
	{

	}

	@Override
	public void LogDebug( String Tag, String Entry )
	{
		if ( m_useVerboseLogging )
		{
			Log.d( Tag, Entry );
		}
	}

	@Override
	public void Log( String Tag, String Entry )
	{
		Log.i( Tag, Entry );
	}

	@Override
	public void LogWarning( String Tag, String Entry )
	{
		Log.w( Tag, Entry );
	}

	@Override
	public void LogError( String Tag, String Entry )
	{
		Log.e( Tag, Entry );
	}

	@Override
	public void LogException( String Tag, Throwable Throwable )
	{
		// The stack trace is rendered as one string and logged at error level.
		Log.e( Tag, Log.getStackTraceString( Throwable ) );
	}

	@Override
	public void LogStatus( String Tag, String Entry )
	{
		Log.e( Tag, Entry );
	}

	@Override
	public void LogFormat( String Tag, String Format, Object... args )
	{
		// Formats with java.util.Formatter and logs at info level; for example "%d items" with 3
		// logs "3 items".
		final StringBuilder sb = new StringBuilder();
		final Formatter formatter = new Formatter( sb );
		formatter.format( Format, args );
		Log.i( Tag, sb.toString() );
	}
}
