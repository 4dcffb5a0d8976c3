/*
 * Requests a caller-supplied set of runtime permissions each time the fragment starts and reports
 * the outcome to a handler. setPermissions has to come before onStart, because onStart launches
 * the request for whatever is pending in permissionsToRequest. The result callback splits the
 * answers into granted and denied entries. Granted entries are reported and removed at once. The
 * first denied entry may open a rationale dialog, whose two actions either re-request or report
 * every denied entry. permissionRequestDone is called once the pending list becomes empty.
 */
package com.ixnevan.arpermissionslib.fragment

import android.Manifest

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.ixnevan.arpermissionslib.helper.PermissionHelper
import com.ixnevan.libs.logging.Logging

class PermissionsFragment : Fragment() {

  interface RequestPermissionResultsHandler {
    fun permissionsAccepted(permissions: List<Permission>)
    fun permissionDeclined(permission: Permission)
    fun permissionRequestDone()
  }

  /**
   * Available permissions:
   *
   * @property permissionString Name of permission
   */
  enum class PermissionType {
    CAMERA,
    MICROPHONE,
    CONTACTS_READ,
    STORAGE_WRITE;

    /**
     * fromPermissionString is the inverse of this mapping and throws IllegalArgumentException for
     * any string outside the four types.
     */
    val permissionString: String
      get() = when (this) {
        CAMERA -> Manifest.permission.CAMERA
        MICROPHONE -> Manifest.permission.RECORD_AUDIO
        CONTACTS_READ -> Manifest.permission.READ_CONTACTS
        STORAGE_WRITE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
      }

    companion object {
      fun fromPermissionString(permissionString: String): PermissionType =
        when (permissionString) {
          Manifest.permission.CAMERA -> CAMERA
          Manifest.permission.RECORD_AUDIO -> MICROPHONE
          Manifest.permission.READ_CONTACTS -> CONTACTS_READ
          Manifest.permission.WRITE_EXTERNAL_STORAGE -> STORAGE_WRITE
          else -> throw IllegalArgumentException("Unknown permission")
        }
    }
  }

  /**
   * Equality uses only the two constructor values, so removing entries from lists matches them
   * whatever their var properties hold.
   */
  data class Permission(
    val permissionType: PermissionType,
    val deniedErrorMessage: String,
  ) {
    @StringRes
    var denyErrorCancelButtonStringRes: Int? = null
    /**
     * Set once the rationale dialog has been shown, so a later denial of the same entry is
     * reported without a dialog.
     */
    var permissionDialogShown: Boolean = false
  }

  companion object {
    private const val TAG = "PermissionsFragment"
  }

  private var permissionDialog: AlertDialog? = null
  private var requestPermissionsResultHandler: RequestPermissionResultsHandler? = null
  private val permissionHelper = PermissionHelper()
  private val permissionsToRequest = mutableListOf<Permission>()

  /**
   * Registered at construction, because the Activity Result API needs registration before the
   * fragment is created; an empty result map reports nothing.
   */
  private val requestPermissionsResult =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
      if (result.isNotEmpty()) {
        val grantedPermissionsList: MutableList<Permission> = ArrayList()
        val deniedPermissionsList: MutableList<Permission> = ArrayList()
        // Each result key is mapped back to a type and matched against the pending list; keys with
        // no pending entry are dropped.
        result.entries.map { permission ->
          if (permission.value) {
            permissionsToRequest.firstOrNull {
              it.permissionType == PermissionType.fromPermissionString(
                permission.key
              )
            }?.let {
              grantedPermissionsList.add(it)
            }
          } else {
            permissionsToRequest.firstOrNull {
              it.permissionType == PermissionType.fromPermissionString(
                permission.key
              )
            }?.let {
              deniedPermissionsList.add(it)
            }
          }
        }
        if (grantedPermissionsList.isNotEmpty()) {
          reportPermissionAccepted(grantedPermissionsList)
        }

        // Called even with an empty list, in which case nothing happens.
        handlePermissionsDenied(deniedPermissionsList)
      }
    }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so entries still pending are asked for again after the fragment returns
    // to the foreground.
    requestRequiredPermissions()
  }

  override fun onStop() {
    super.onStop()
    permissionDialog?.dismiss()
  }

  fun setPermissions(
    permissions: List<Permission>,
    callback: RequestPermissionResultsHandler,
  ) {
    // Replaces the pending list rather than appending to it.
    permissionsToRequest.clear()
    permissionsToRequest.addAll(permissions)
    this.requestPermissionsResultHandler = callback
  }

  private fun handlePermissionsDenied(deniedPermissionsList: List<Permission>) {
    deniedPermissionsList.firstOrNull()?.let { permission ->
      Logging.Log(TAG, "Permission declined: ${permission.permissionType}")
      // Only the first denied entry decides: the dialog opens when Android advises a rationale and
      // this entry has not shown one yet; otherwise every denied entry is reported.
      if (shouldShowRequestPermissionRationale(permission.permissionType.permissionString) && !permission.permissionDialogShown) {
        showPermissionDeniedDialog(permission, deniedPermissionsList)
      } else {
        reportPermissionsDenied(deniedPermissionsList)
      }
    }
  }

  private fun requestRequiredPermissions() {
    val permissions = mutableListOf<String>()
    permissionsToRequest.map {
      it.permissionType
    }.forEach { permission -> permissions.add(permission.permissionString) }

    // With nothing pending, no request is launched and the handler receives no callbacks.
    if (permissions.isNotEmpty()) {
      requestPermissionsResult.launch(permissions.toTypedArray())
    }
  }

  private fun showPermissionDeniedDialog(
    permission: Permission,
    deniedPermissionsList: List<Permission>,
  ) {
    permissionDialog?.dismiss()
    // Without an attached context no dialog appears, and this denial goes unreported.
    context?.let { ctx ->
      val deniedErrorMessage = permission.deniedErrorMessage
      // The overload taking a cancel-button string resource is used only when the entry sets one;
      // the first action re-requests all pending entries, and the second reports the whole denied
      // list.
      permissionDialog = permission.denyErrorCancelButtonStringRes?.let { cancelStringRes ->
        permissionHelper.createPermissionDialog(
          ctx,
          deniedErrorMessage,
          {
            requestRequiredPermissions()
          },
          {
            reportPermissionsDenied(deniedPermissionsList)
          },
          cancelStringRes
        )
      } ?: permissionHelper.createPermissionDialog(
        ctx,
        deniedErrorMessage,
        {
          requestRequiredPermissions()
        },
        {
          reportPermissionsDenied(deniedPermissionsList)
        },
      )
      permissionDialog?.show()
      permission.permissionDialogShown = true
    }
  }

  private fun reportPermissionAccepted(acceptedPermissions: MutableList<Permission>) {
    requestPermissionsResultHandler?.permissionsAccepted(acceptedPermissions)
    // Entries are removed by equality, so permissionRequestDone fires only when nothing is left
    // pending.
    permissionsToRequest.removeAll(acceptedPermissions)
    if (permissionsToRequest.isEmpty()) {
      requestPermissionsResultHandler?.permissionRequestDone()
    }
  }

  private fun reportPermissionsDenied(deniedPermissions: List<Permission>) {
    deniedPermissions.forEach {
      requestPermissionsResultHandler?.permissionDeclined(it)
      permissionsToRequest.remove(it)
      if (permissionsToRequest.isEmpty()) {
        requestPermissionsResultHandler?.permissionRequestDone()
      }
    }
  }
}
