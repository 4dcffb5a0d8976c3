package com.ixnevan.sdk.screensharing.internal;

/** Window-type ranks for API levels 24 and 25: the legacy layer order (no TYPE_APPLICATION_OVERLAY yet). */
public final class WindowTypeMapperApi24 implements WindowLayerSorter.WindowTypeMapper {
	public final LegacyWindowTypeMapper ranks = new LegacyWindowTypeMapper();

	@Override
	public int mapWindowType(int windowType) {
		return ranks.mapWindowType(windowType);
	}
}
