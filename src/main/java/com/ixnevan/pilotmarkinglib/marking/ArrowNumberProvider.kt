/*
 * Hands out per-participant arrow numbers that cycle through 1..maxArrowNumber. A participant's
 * counter is created on first use by any method, including getNextArrowNumber and
 * resetArrowNumber, and is never removed. resetAllArrowNumbers only touches counters that already
 * exist.
 */
package com.ixnevan.pilotmarkinglib.marking

class ArrowNumberProvider(private val maxArrowNumber: Int)
{
    private val nextArrowNumberForParticipant = ArrayList<ArrowNumberForParticipant>()

    fun getNextArrowNumber(participantId: Long): Int = getArrowNumberForParticipant(participantId).nextArrowNumber

    fun increaseArrowNumber(participantId: Long) = getArrowNumberForParticipant(participantId).increaseArrowNumber()

    fun decreaseArrowNumber(participantId: Long) = getArrowNumberForParticipant(participantId).decreaseArrowNumber()

    fun resetAllArrowNumbers() = nextArrowNumberForParticipant.forEach { it.resetArrowNumber() }

    fun resetArrowNumber(participantId: Long) = getArrowNumberForParticipant(participantId).resetArrowNumber()

    private fun getArrowNumberForParticipant(participantId: Long): ArrowNumberForParticipant
    {
        // Linear search. Each participant has at most one counter, because a new one is added only
        // when none matches.
        var arrowNumberForParticipant = nextArrowNumberForParticipant.firstOrNull { it.participantId == participantId }
        if (arrowNumberForParticipant == null)
        {
            arrowNumberForParticipant = ArrowNumberForParticipant(participantId, maxArrowNumber)
            nextArrowNumberForParticipant.add(arrowNumberForParticipant)
        }
        return arrowNumberForParticipant
    }

    private class ArrowNumberForParticipant(val participantId: Long, private val maxArrowNumber: Int)
    {
        companion object {
            private const val FIRST_ARROW_NUMBER = 1
        }
        var nextArrowNumber = FIRST_ARROW_NUMBER
            private set

        /**
         * Wraps past the maximum: with maxArrowNumber 3, the value 3 becomes 1.
         */
        fun increaseArrowNumber()
        {
            nextArrowNumber++
            if (nextArrowNumber > maxArrowNumber)
            {
                nextArrowNumber = FIRST_ARROW_NUMBER
            }
        }

        /**
         * Wraps below one: with maxArrowNumber 3, the value 1 becomes 0 and then 3.
         */
        fun decreaseArrowNumber()
        {
            nextArrowNumber--
            if (nextArrowNumber == 0)
            {
                nextArrowNumber = maxArrowNumber
            }
        }

        fun resetArrowNumber()
        {
            nextArrowNumber = FIRST_ARROW_NUMBER
        }
    }
}
