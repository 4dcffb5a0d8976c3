/*
 * Turns a WindowManager window type into a small rank for the layer comparator, where a higher
 * rank sorts later. Application types 1 to 99 and every unlisted type share rank 2. Each listed
 * system type, counted as an offset from FIRST_SYSTEM_WINDOW, gets its own rank between 1 and 29.
 */
package com.ixnevan.sdk.screensharing.internal;

import android.view.WindowManager;

// relative layer of a window type, used below API level 24
public final class LegacyWindowTypeMapper implements WindowLayerSorter.WindowTypeMapper {
    @Override
    public int mapWindowType(int type) {
        // Example: an application window of type 2 ranks 2, the same as type 0 from views without
        // window layout parameters, which falls to the default.
        if (type >= 1 && type <= 99) {
            return 2;
        } else {
            switch (type) {
                // Ranks do not follow the offsets, so the ordering depends on this table and not
                // on the raw type values.
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW:
                    return 15;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 1:
                    return 4;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 2:
                    return 3;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 3:
                    return 10;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 5:
                    return 7;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 6:
                    return 19;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 7:
                    return 8;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 8:
                // These two offsets share rank 6, so the comparator treats their windows as equal.
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 28:
                    return 6;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 9:
                    return 17;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 10:
                    return 22;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 11:
                    return 11;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 12:
                    return 12;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 14:
                    return 16;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 15:
                    return 26;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 16:
                    return 25;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 17:
                    return 14;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 18:
                    return 28;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 19:
                    return 20;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 20:
                    return 18;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 21:
                    return 27;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 22:
                    return 29;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 23:
                    return 9;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 24:
                    return 21;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 25:
                    // The only rank below the application rank, so a window of this type sorts
                    // before application windows: compare gives 1 − 2 = −1.
                    return 1;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 26:
                    return 24;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 27:
                    return 23;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 29:
                    return 13;
                case WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW + 31:
                    return 5;
                // Offsets missing from the table, such as +4, +13 and +30, land here with rank 2,
                // level with application windows.
                default:
                    return 2;
            }
        }
    }
}
