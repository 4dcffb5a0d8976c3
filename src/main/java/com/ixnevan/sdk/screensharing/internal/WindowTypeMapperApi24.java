package com.ixnevan.sdk.screensharing.internal;

/** Window-type ranks for API levels 24 and 25: the legacy layer order (no TYPE_APPLICATION_OVERLAY yet). */
public final class ErrorCodeMapperApi24Impl implements ErrorCodes.ErrorCodeMapper {
	public final LegacyWindowTypeMapper ranks = new LegacyWindowTypeMapper();

	@Override
	public int mapWindowType(int windowType) {
		return ranks.mapWindowType(windowType);
	}
}
