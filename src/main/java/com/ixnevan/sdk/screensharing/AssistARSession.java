package com.ixnevan.sdk.screensharing;

/**
 * Assist AR Session handling class.
 *
 * <p>Keeps an active AR Assist connection alive and provides functionalities only related to AR Assist sessions.
 * </p>
 */
public interface AssistARSession extends TeamViewerSession {
}
