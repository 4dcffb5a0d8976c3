/*
 * Checks the runtime permission state for camera, microphone, storage and contacts, picks which
 * missing-permission snackbar to show, and builds the dialog and settings intent that lead the
 * user to grant permissions. Every grant check goes through checkArePermissionsGranted and
 * ContextCompat. The permanent-denial checks combine a grant check, the fragment's rationale flag
 * and a persisted ever-asked flag from the SharedPreferencesRepository singleton. That singleton
 * is fetched when the helper is constructed, so SharedPreferencesRepository.init must run before
 * any PermissionHelper is created.
 */
package com.ixnevan.arpermissionslib.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.sdk.assistarsessionui.a.R

class PermissionHelper {
    /**
     * Fetched once at construction; getInstance throws NullPointerException if init has not run
     * yet.
     */
    private val sharedPreferencesRepository = SharedPreferencesRepository.getInstance()

    /**
     * Camera wins over audio: when both flags are set and both permissions are missing, CAMERA is
     * returned and the audio flag is not looked at. Example: camera flag false and audio flag true
     * with audio not granted writes false to the camera flag, then returns AUDIO.
     */
    fun checkMissingPermissionSnackbarType(context: Context): SnackbarType {
        // Below API 23, permissions are granted at install time, so nothing can be missing at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return SnackbarType.NONE
        }

        if (sharedPreferencesRepository.shouldShowMissingCameraPermissionSnackbar.value && !hasCameraPermission(context)) {
            return SnackbarType.CAMERA
        } else {
            // Reached when the flag is off or the permission is granted; writing false keeps this
            // snackbar off afterwards, even if the permission is revoked later, unless the flag is
            // set true again.
            sharedPreferencesRepository.shouldShowMissingCameraPermissionSnackbar.value = false
        }

        if (sharedPreferencesRepository.shouldShowMissingAudioPermissionSnackbar.value && !hasAudioPermission(context)) {
            return SnackbarType.AUDIO
        } else {
            sharedPreferencesRepository.shouldShowMissingAudioPermissionSnackbar.value = false
        }

        return SnackbarType.NONE
    }

    fun hasCameraPermission(context: Context) = checkIsPermissionGranted(Manifest.permission.CAMERA, context)

    fun hasAudioPermission(context: Context) = checkIsPermissionGranted(Manifest.permission.RECORD_AUDIO, context)

    fun hasWriteStoragePermission(context: Context) = checkIsPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)

    // WRITE_EXTERNAL_STORAGE is needed until Android 9 (Pie). Starting from Android 10 (Q) we don't need it, thus
    // we can assume the permission to be granted.
    fun isStoragePermissionNeeded() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * True when the user denied an earlier request and the system still allows a rationale to be
     * shown.
     */
    fun alreadyAskedForCameraPermissionAndDenied(fragment: Fragment) =
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

    fun alreadyAskedForAudioPermissionAndDenied(fragment: Fragment) =
        fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

    fun alreadyAskedForStoragePermissionAndDenied(fragment: Fragment) =
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun alreadyAskedForContactPermissionAndDenied(fragment: Fragment) =
            fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)

    /**
     * A missing permission with no rationale looks the same after "don't ask again" and before any
     * request; the ever-asked flag separates the two cases. requireContext throws if the fragment
     * is not attached.
     */
    fun isCameraPermissionPermanentlyDenied(fragment: Fragment): Boolean {
        val context = fragment.requireContext()
        return !hasCameraPermission(context) &&
            !alreadyAskedForCameraPermissionAndDenied(fragment) &&
                sharedPreferencesRepository.everAskedCameraPermission.value
    }

    fun isAudioPermissionPermanentlyDenied(fragment: Fragment): Boolean {
        val context = fragment.requireContext()
        return !hasAudioPermission(context) &&
            !alreadyAskedForAudioPermissionAndDenied(fragment) &&
            sharedPreferencesRepository.everAskedAudioPermission.value
    }

    /**
     * Returns true for an empty array, because all on an empty collection is true.
     */
    fun checkArePermissionsGranted(permissions: Array<String>, context: Context): Boolean {
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun isContactPermissionGranted(context: Context): Boolean {
        return checkIsPermissionGranted(Manifest.permission.READ_CONTACTS, context)
    }

    /**
     * Wraps the single permission in an array so that one code path handles both single and
     * multiple checks.
     */
    private fun checkIsPermissionGranted(permission: String, context: Context) =
            checkArePermissionsGranted(arrayOf(permission), context)

    /**
     * Opens this app's system details screen, where the user can toggle permissions; the package
     * URI selects the app.
     */
    fun createOpenPermissionSettingsIntent(context: Context): Intent {
        val applicationDetailsSettingsIntent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context.applicationContext.packageName}")
        )
        applicationDetailsSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // Assigning replaces any existing flags; NEW_TASK lets the intent start from a
        // non-Activity context.
        applicationDetailsSettingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return applicationDetailsSettingsIntent
    }

    /**
     * Same as the overload below, using the default cancel label for the negative button.
     */
    fun showPermissionDialog(context: Context, @StringRes messageResId: Int,
                             onPositiveButtonClicked: () -> Unit,
                             onNegativeButtonClicked: () -> Unit) {

        showPermissionDialog(context, messageResId, R.string.permission_dialog_cancel, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    /**
     * Resolves the message resource, then builds the dialog and shows it immediately.
     */
    fun showPermissionDialog(context: Context, @StringRes messageResId: Int, @StringRes negativeButtonTextResId: Int,
                             onPositiveButtonClicked: () -> Unit,
                             onNegativeButtonClicked: () -> Unit) {
        createPermissionDialog(
                context,
                context.getString(messageResId),
                onPositiveButtonClicked,
                onNegativeButtonClicked,
                negativeButtonTextResId)
                .show()
            }

    /**
     * setCancelable(false) blocks dismissal by back press or outside tap, so the user closes the
     * dialog with a button and one callback runs. The positive label is always
     * permission_dialog_allow.
     */
    fun createPermissionDialog(context: Context, message: String,
                               onPositiveButtonClicked: () -> Unit,
                               onNegativeButtonClicked: () -> Unit,
                               @StringRes negativeButtonTextResId: Int = R.string.permission_dialog_cancel): AlertDialog =
            MaterialAlertDialogBuilder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.permission_dialog_allow) { _, _ -> onPositiveButtonClicked() }
                    .setNegativeButton(negativeButtonTextResId) { _, _ -> onNegativeButtonClicked() }
                    .setCancelable(false)
                    .create()
            }
