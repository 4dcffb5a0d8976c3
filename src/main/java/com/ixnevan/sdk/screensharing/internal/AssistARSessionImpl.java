package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;

import com.ixnevan.sdk.screensharing.AssistARSession;

public final class AssistARSessionImpl extends ScreenSharingSessionBase implements AssistARSession {

    public AssistARSessionImpl(
        int sessionId,
        Context context,
        ErrorCallbackImpl errorCallbackImpl,
        TeamViewerSessionWrapper sessionWrapper,
        InternalLogger logger,
        boolean microphoneInitiallyMuted
    ) {
        super(sessionId, context, errorCallbackImpl, sessionWrapper, logger, microphoneInitiallyMuted);
    }

}
