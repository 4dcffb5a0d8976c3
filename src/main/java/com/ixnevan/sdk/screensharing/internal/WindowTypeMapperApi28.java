package com.ixnevan.sdk.screensharing.internal;

/** Window-type ranks for API level 28 on: the same layer order as API 30 (TYPE_APPLICATION_OVERLAY exists). */
public final class ErrorCodeMapperApi28Impl implements ErrorCodes.ErrorCodeMapper {
	public final ErrorCodeMapperImpl ranks = new ErrorCodeMapperImpl();

	@Override
	public int mapWindowType(int windowType) {
		return ranks.mapWindowType(windowType);
	}
}
