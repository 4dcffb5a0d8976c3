/*
 * Measures frame rate over a sliding window of the latest 60 tick() timestamps, taken in
 * wall-clock milliseconds.
 */
package com.ixnevan.pilotmarkinglib.helper

import java.util.ArrayList
import java.util.Collections

class FPSMeter
{
    private val timeStampsCount = 60
    private val timeStamps: MutableList<Long> = Collections.synchronizedList(ArrayList())

    private fun getTimeStamp(): Long = System.currentTimeMillis()

    fun tick()
    {
        val timeStamp = getTimeStamp()
        timeStamps.add(timeStamp)
        if (timeStamps.size > timeStampsCount)
        {
            timeStamps.removeAt(0)
        }
    }

    // Counts intervals, not stamps: 60 stamps spanning 1000 ms give 59 / 1.0 = 59 FPS. Fewer than
    // two stamps give 0, and a zero span gives NaN.
    fun getFPS(): Float
    {
        val timeStampsSize = timeStamps.size
        if (timeStampsSize < 2)
        {
            return 0.0F
        }

        val firstTimeStamp = timeStamps.first()
        val lastTimeStamp = timeStamps.last()

        val duration = lastTimeStamp - firstTimeStamp
        if (duration == 0L)
            return Float.NaN

        val durationSeconds = duration.toFloat() / 1000
        return (timeStampsSize - 1).toFloat() / durationSeconds
    }
}
