/*
 * Lists the six emoji kinds that IMarkerCreator.createEmoji accepts.
 */
package com.ixnevan.pilotmarkinglib.marking

enum class Emoji {
    THUMBS_UP,
    THUMBS_DOWN,
    HEART,
    THINKING_FACE,
    CHECK_MARK,
    CROSS_MARK
}
