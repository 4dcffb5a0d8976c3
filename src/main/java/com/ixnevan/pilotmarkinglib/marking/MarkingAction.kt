/*
 * Marking actions: Unknown, Select, and one for each marker kind.
 */
package com.ixnevan.pilotmarkinglib.marking

enum class MarkingAction {
    Unknown,
    Select,
    Arrow,
    Drawing,
    Emoji,
    Text,
    Gif,
    DownloadedObject,
}
