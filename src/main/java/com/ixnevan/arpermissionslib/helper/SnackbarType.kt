/*
 * Which missing-permission snackbar PermissionHelper reports, if any.
 */
package com.ixnevan.arpermissionslib.helper

enum class SnackbarType {
    CAMERA,
    AUDIO,
    NONE
}
