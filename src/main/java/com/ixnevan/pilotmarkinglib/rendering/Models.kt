/*
 * Names each model kind: arrows, numerals 1–9, text indicator parts, reaction symbols and a
 * downloaded object.
 */
package com.ixnevan.pilotmarkinglib.rendering

enum class Models {
    ARROW_PILOT,
    NUMBER_1,
    NUMBER_2,
    NUMBER_3,
    NUMBER_4,
    NUMBER_5,
    NUMBER_6,
    NUMBER_7,
    NUMBER_8,
    NUMBER_9,
    ARROW_LIFEAR,
    TEXT_INDICATOR,
    TEXT_INDICATOR_BACKGROUND,
    THUMBS_UP,
    THUMBS_DOWN,
    HEART,
    THINKING_FACE,
    CHECK_MARK,
    CROSS_MARK,
    DOWNLOADED_OBJECT
}
