/*
 * Logging contract with level-specific methods, a verbose switch, log rotation and printf-style
 * formatted entries.
 */
package com.ixnevan.libs.logging;

public interface ILogging
{
	void setVerboseLogging( boolean verboseEnabled );

	void forceRotateLogs();

	void LogDebug( String Tag, String Entry );

	void Log( String Tag, String Entry );

	void LogWarning( String Tag, String Entry );

	void LogError( String Tag, String Entry );

	void LogException( String Tag, Throwable Throwable );

	void LogStatus( String Tag, String Entry );

	void LogFormat( String Tag, String Format, Object... args );
}
