package com.ixnevan.sdk.screensharing.internal;

public final class WindowTypeMapperApi30 implements WindowLayerSorter.WindowTypeMapper {
	@Override
	public int mapWindowType(int windowType) {
		if ((windowType >= 1) && (windowType <= 99)) {
			return 2;
		}

		switch (windowType) {
			case 2042:
			case 2038:
				return 12;

			case 2041:
				return 18;
			case 2040:
				return 19;
			case 2020:
				return 22;
			case 2019:
				return 24;
			case 2032:
				return 31;
			case 2031:
				return 5;
			case 2018:
				return 35;
			case 2010:
			case 2003:
				return 10;

			case 2001:
			case 2033:
				return 4;

			case 2022:
				return 6;
			case 2002:
				return 3;
			case 2005:
				return 8;
			case 2006:
				return 11;
			case 2008:
				return 7;

			case 2009:
				return 21;
			case 2007:
				return 9;

			case 2000:
				return 17;

			case 2011:
				return 15;
			case 2012:
				return 16;
			case 2013:
				return 1;
			case 2015:
				return 33;
			case 2016:
				return 30;
			case 2017:
				return 20;
			case 2021:
				return 34;
			case 2024:
				return 25;
			case 2027:
				return 28;
			case 2026:
				return 29;
			case 2036:
				return 26;
			case 2039:
				return 32;
			default:
				break;
		}
		return 2;
	}
}
