package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;

import com.ixnevan.sdk.screensharing.AssistARSession;

public final class AssistARSessionImpl extends ScreenSharingSessionBase implements AssistARSession {

    public AssistARSessionImpl(
        int sessionHandle,
        Context context,
        ErrorCallbackImpl errorCallbackImpl,
        TeamViewerSessionWrapper sessionWrapper,
        InternalLogger logger,
        boolean isUserClient
    ) {
        super(sessionHandle, context, errorCallbackImpl, sessionWrapper, logger, isUserClient);
    }

}
