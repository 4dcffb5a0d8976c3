package com.ixnevan.sdk.screensharing.internal;

/** Window-type ranks for API level 26 on: the same layer order as API 30 (TYPE_APPLICATION_OVERLAY exists). */
public final class WindowTypeMapperApi26 implements WindowLayerSorter.WindowTypeMapper {
	public final WindowTypeMapperApi30 ranks = new WindowTypeMapperApi30();

	@Override
	public int mapWindowType(int windowType) {
		return ranks.mapWindowType(windowType);
	}
}
