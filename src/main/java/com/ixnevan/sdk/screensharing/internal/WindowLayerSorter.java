/*
 * Holds the window-layer helpers used during capture. One is a mapper from WindowManager window
 * types to relative layer ranks, picked once by API level; the other is a comparator built on it
 * that orders views by the rank of their window.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Comparator;

public final class WindowLayerSorter {

	public interface WindowHelper {

	}

	public static class ReflectiveWindowHelper extends LoggingComponent implements WindowHelper {
		public ReflectiveWindowHelper(InternalLogger logger) {
			super(logger);
		}

		public Class<?> windowManagerClass;
		public Method addViewMethod;
		public Method removeViewMethod;
		public Method updateViewLayoutMethod;
	}

	public interface WindowTypeMapper {
		int mapWindowType(int windowType);
	}

	// orders views by the layer of their window type, lowest first
	public final Comparator<View> layerComparator = new Comparator<View>() {
		@Override
		public int compare(View view1, View view2) {
			// The result is rank(view1) minus rank(view2), which puts lower ranks first.
			ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
			// Views without WindowManager layout parameters count as type 0 and take whatever rank
			// the mapper gives 0.
			int type2 = layoutParams2 instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) layoutParams2).type : 0;
			ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
			int type1 = layoutParams1 instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) layoutParams1).type : 0;

			return typeMapper.mapWindowType(type1) - typeMapper.mapWindowType(type2);
		}
	};

	public final WindowTypeMapper typeMapper;
	public final WindowHelper windowHelper;

	public WindowLayerSorter(InternalLogger logger) {
		// Built for every instance; its reflection fields start null.
		this.windowHelper = new ReflectiveWindowHelper(logger);

		// The newest matching mapper wins. Example: API 29 gets the API 28 mapper, and anything
		// below 24 uses the legacy table.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			this.typeMapper = new WindowTypeMapperApi30();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			this.typeMapper = new WindowTypeMapperApi28();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.typeMapper = new WindowTypeMapperApi26();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			this.typeMapper = new WindowTypeMapperApi24();
		} else {
			this.typeMapper = new LegacyWindowTypeMapper();
		}
	}
}
