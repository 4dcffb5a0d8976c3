package com.ixnevan.sdk.screensharing.internal;

import com.ixnevan.sdk.screensharing.AuthenticationResult;

public class AuthenticationDataImpl implements com.ixnevan.sdk.screensharing.AuthenticationData {

	public AuthenticationDataImpl(AuthenticationResult authenticationCallback, String partnerNameString) {
        partnerName = partnerNameString;
        callback = authenticationCallback;
    }

	@Override
    public String getPartnerName() {
        return partnerName;
    }

	@Override
	public AuthenticationResult getCallback() {
        return callback;
    }

	public final String partnerName;

	public final AuthenticationResult callback;
}
