/*
 * Holds the chosen list positions for stream resolution factor, bitrate and frame rate. Each
 * position indexes a display-string array and a value array in the companion object.
 */
package com.ixnevan.pilotsessionlib.viewmodel

import androidx.lifecycle.ViewModel

class VideoStreamConfigViewModel : ViewModel() {
    /**
     * Each position indexes both the strings and values arrays of its setting, so the default 0
     * selects auto (-1).
     */
    var resolutionFactorPos = 0
    var bitratePos = 0
    var fpsPos = 0

    companion object {
        // The first entry of each list is "auto", stored as -1
        val availableResolutionFactorStrings = arrayOf("auto", "1.00", "0.707", "0.5", "0.3536", "0.25", "0.17678", "0.17678", "0.125", "0.08839", "0.0625")
        /**
         * Index-aligned with availableResolutionFactorStrings: position 3 shows "0.5" and yields
         * 0.5f.
         */
        val availableResolutionFactorValues = arrayOf(-1f, 1f, 0.707f, 0.5f, 0.3536f, 0.25f, 0.17678f, 0.17678f, 0.125f, 0.08839f, 0.0625f)

        val availableBitrateStrings = arrayOf("auto", "8500", "6000", "4242", "3000", "2121", "1500", "1060", "750", "530", "375", "265")
        val availableBitrateValues = arrayOf(-1, 8500, 6000, 4242, 3000, 2121, 1500, 1060, 750, 530, 375, 265)

        val availableFpsStrings = arrayOf("auto", "1", "2", "3", "5", "10", "15")
        val availableFpsValues = arrayOf(-1, 1, 2, 3, 5, 10, 15)
    }
}
