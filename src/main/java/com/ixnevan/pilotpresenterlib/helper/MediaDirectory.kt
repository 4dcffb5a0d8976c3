/*
 * Lists the destinations MoveFilesToMediaStore can target; DOWNLOADS maps to the public downloads
 * collection.
 */
package com.ixnevan.pilotpresenterlib.helper

@Suppress("detekt.EnumNaming")
enum class MediaDirectory {
    DOWNLOADS
}
