/*
 * Runs the presenter side of a live session. It builds the video-stream, presenter, leave-session,
 * audio and camera-control view models for one session id, attaches child fragments, and wires the
 * scene view so that grabbed frames are processed on a background thread for streaming and
 * optional text recognition. Lifecycle callbacks decide the app state sent to the video-stream
 * view model, request camera and microphone permissions through a child permissions fragment, and
 * resume or pause the scene view and, without AR, a CameraX camera. Freeze changes lock the
 * orientation and can switch the render resolution. Toolbar actions and permission results go to
 * the view models, and the session is left on a decline, on close or when the activity finishes.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnevan.arpermissionslib.fragment.PermissionsFragment
import com.ixnevan.arpermissionslib.fragment.PermissionsFragment.Permission
import com.ixnevan.arpermissionslib.fragment.PermissionsFragment.PermissionType
import com.ixnevan.arpermissionslib.fragment.PermissionsFragment.RequestPermissionResultsHandler
import com.ixnevan.arpermissionslib.helper.PermissionHelper
import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.WindowExtension
import com.ixnevan.arsessioncommonlib.viewmodel.AudioPermissionViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.AudioVoIpViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.LeaveSessionViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.factory.ARSessionCommonViewModelFactoryManager
import com.ixnevan.libs.livedata.Event
import com.ixnevan.libs.sceneview.SceneView
import com.ixnevan.libs.sceneview.noar.CameraXHandler
import com.ixnevan.pilotmarkinglib.helper.ITouchGestureCallbacks
import com.ixnevan.pilotmarkinglib.marking.NextGrabParameters
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.rendering.SceneViewGestureDetector
import com.ixnevan.pilotpresenterlib.R
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentPresenterBinding
import com.ixnevan.pilotpresenterlib.helper.ITextRecognitionImageProvider
import com.ixnevan.pilotpresenterlib.interfaces.IPresenterToolbarActionHandler
import com.ixnevan.pilotpresenterlib.interfaces.IPresenterToolbarViewUpdater
import com.ixnevan.pilotpresenterlib.swig.viewmodel.AppState
import com.ixnevan.pilotpresenterlib.viewmodel.CameraControlViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.IPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.VideoStreamViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.factory.PilotPresenterViewModelFactoryManager

import java.nio.IntBuffer

/**
 * Serves at once as toolbar action handler, permission results handler and source of frames for
 * text recognition. Create it through newInstance so that onCreate finds its arguments; without
 * them the defaults are session 0, no AR, minimized mode off and mic unmuted.
 */
class PresenterFragment : Fragment(), IPresenterToolbarActionHandler, RequestPermissionResultsHandler, ITextRecognitionImageProvider {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * calls made while there is no view do nothing.
     */
    private var binding: TvFragmentPresenterBinding? = null
    /**
     * Read from the arguments in onCreate (0 if absent) and passed to each session-scoped view
     * model factory.
     */
    private var sessionId = 0
    /**
     * Set by the host through setPresenterToolbarViewUpdater; until then, freeze and torch updates
     * to the toolbar are dropped.
     */
    private var presenterToolbarViewUpdater: IPresenterToolbarViewUpdater? = null
    private lateinit var cameraControlViewModel: CameraControlViewModel
    private lateinit var videoStreamViewModel: VideoStreamViewModel
    private lateinit var presenterViewModel: IPresenterViewModel
    private lateinit var leaveSessionViewModel: LeaveSessionViewModel
    private lateinit var audioVoIpViewModel: AudioVoIpViewModel
    private lateinit var audioPermissionViewModel: AudioPermissionViewModel
    /**
     * Set only when in-session stats are enabled at creation; the grab and render callbacks notify
     * it.
     */
    private var sessionStatsFragment: SessionStatsFragment? = null
    /**
     * Chooses between the AR path and the CameraX fallback made in onViewCreated, and decides
     * whether ArInfoFragment is attached.
     */
    private var arSessionSupported = false

    /** Mic mute state applied once the microphone permission is granted. */
    private var initialMicMuted = false

    // Debug dialog shown when ARCore throws a fatal exception
    private var arcoreFatalExceptionDialog: AlertDialog? = null

    /**
     * Camera handler used when no AR session is supported. Zoom and torch are
     * controlled via the [CameraControlViewModel].
     */
    private var noArCameraHandler: CameraXHandler? = null

    /**
     * Registered by the text recognition consumer; called on the grab thread with the frame
     * buffer, width and height, and only while text recognition is enabled.
     */
    private var onNewBitmapForTextRecognition: ((IntBuffer, Int, Int) -> Unit)? = null

    /**
     * True while a share window is open: onResume then skips its app state update, and onPause
     * sends one and clears the flag.
     */
    private var shareWindowIsOpen = false

    /**
     * True only with minimized mode on and SDK 23 or lower. Then the view renders HD while running
     * and full HD while frozen; otherwise it stays at full HD.
     */
    private var changeResolutionOnFreeze = false

    /** Whether the fragment is started, i.e. the app is in foreground. */
    private var isStarted = true

    /**
     * The orientation the activity requested when the view was created; it is restored when a
     * freeze ends.
     */
    private var defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Kept in a field so that onStop can remove the same listener instance that onStart added.
     */
    private val onWindowFocusChangedCallback =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean -> onWindowFocusChanged(hasFocus) }

    private val permissionHelper = PermissionHelper()

    private val sharedPreferencesRepository: SharedPreferencesRepository =
        SharedPreferencesRepository.getInstance()

    /**
     * Processes grabbed frames away from the render callback. It is started in onCreate and quit
     * in onDestroy.
     */
    private val grabbedSceneHandlerThread = HandlerThread("VideoStreamProcessFrame")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TvFragmentPresenterBinding.inflate(inflater, container, false)
        // Stored for use by the scene view calls below and cleared again in onDestroyView.
        this.binding = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be started before any frame is grabbed, because the grab callback builds a Handler
        // from this thread's looper.
        grabbedSceneHandlerThread.start()

        arguments?.apply {
            sessionId = getInt(EXTRA_SESSION_ID, 0)
            arSessionSupported = getBoolean(EXTRA_AR_SESSION_SUPPORTED, false)
            val minimizedModeEnabled = getBoolean(EXTRA_MINIMIZED_MODE_ENABLED, false)
            // In minimized mode, only Android 6 and below change the resolution on freeze.
            if (minimizedModeEnabled) {
                // For example, with minimized mode on, SDK 23 gives true and SDK 24 leaves it
                // false, the same as with minimized mode off.
                changeResolutionOnFreeze = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
            }
            initialMicMuted = getBoolean(EXTRA_INITIAL_MIC_MUTED, false)
        }

        videoStreamViewModel =
            PilotPresenterViewModelFactoryManager.getFactory().getVideoStreamViewModel(this, sessionId)
        // The presenter view model gets the AR flag and a ClientClickPointOnSceneView built from
        // this fragment.
        presenterViewModel = PilotPresenterViewModelFactoryManager.getFactory().getPresenterViewModel(
            this,
            sessionId,
            arSessionSupported,
            requireContext(),
            ClientClickPointOnSceneView(this)
        )

        leaveSessionViewModel =
            ARSessionCommonViewModelFactoryManager.getFactory().getLeaveSessionViewModel(this, sessionId)

        audioVoIpViewModel =
            ARSessionCommonViewModelFactoryManager.getFactory().getAudioVoIpViewModel(this, sessionId)
        audioPermissionViewModel =
            ARSessionCommonViewModelFactoryManager.getFactory().getAudioPermissionViewModel(this)

        cameraControlViewModel =
            PilotPresenterViewModelFactoryManager.getFactory().getCameraControlViewModel(this, sessionId)

        // Child fragments read presenterViewModel and videoStreamViewModel, so they must be
        // attached after those are created.
        if (arSessionSupported) {
            attachArInfoFragment()
        }
        // The preference is checked only here, so toggling it later has no effect on this fragment
        // instance.
        if (sharedPreferencesRepository.showInSessionStats.value) {
            attachInSessionStatsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured before any freeze can lock the orientation, so that updateOrientationLock can
        // restore it.
        defaultOrientation = requireActivity().requestedOrientation

        binding?.sceneView?.let {
            val gestureDetector = SceneViewGestureDetector(it, requireContext())
            // Touch gestures on the scene view go to the presenter view model, which must also
            // implement ITouchGestureCallbacks for this cast to work.
            gestureDetector.registerSceneOnTouchListener(
                presenterViewModel as ITouchGestureCallbacks
            )
        }

        // Sets the starting resolution that freeze changes later switch: HD when resolution
        // changes on freeze, otherwise full HD.
        setSceneViewDesiredResolutionOnStart()

        // The director calls onSceneGrabbed with each grabbed frame. Stats are updated on the
        // calling thread, while streaming and text recognition run on the background thread.
        presenterViewModel.sceneDirector.enableSceneGrabbing(object : SceneDirectorPilot.ISceneGrabbingController {
            override fun onSceneGrabbed(buffer: IntBuffer, frameWidth: Int, frameHeight: Int) {
                sessionStatsFragment?.screenWasGrabbed()

                // A Handler on the background looper is made for each frame; posted frames run one
                // at a time in posting order.
                val handler = Handler(grabbedSceneHandlerThread.looper)
                handler.post {
                    // array() needs an array-backed IntBuffer, and the full length of the backing
                    // array is passed as the pixel count.
                    val pixels = buffer.array()
                    videoStreamViewModel.processFrame(pixels, pixels.size.toLong(), frameWidth, frameHeight)
                    // Checked when the frame is processed, not when it was grabbed, so a toggle in
                    // between already applies.
                    if (presenterViewModel.isTextRecognitionEnabledValue()) {
                        onNewBitmapForTextRecognition?.invoke(buffer, frameWidth, frameHeight)
                    }
                }
            }

            // The director reads this to get the settings for its next grab from the video-stream
            // view model; null is allowed.
            override val grabParameters: NextGrabParameters?
                get() = videoStreamViewModel.getNextGrabParameters()
        })

        // The Event wrapper lets each message be handled once. While one dialog is visible, newly
        // arriving messages are consumed but not shown.
        presenterViewModel.sceneDirector.onARCoreFatalExceptionThrown.observe(viewLifecycleOwner) { event: Event<String> ->
            if (!event.hasBeenHandled) {
                val message = event.contentIfNotHandled
                if (arcoreFatalExceptionDialog == null) {
                    // Not cancelable, so only the positive button closes it; that also clears the
                    // field and lets a later message open a new dialog.
                    arcoreFatalExceptionDialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle("DEBUG: TEAM-28714 ARCore FatalException thrown")
                        .setMessage("Please take a screenshot of this dialog and forward it to Alex Morgan together with the steps how you reproduced this. Unfortunately we were unable to reproduce this issue until now:\n\n$message")
                        .setPositiveButton("Yes I've forwarded it ;)") { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            arcoreFatalExceptionDialog = null
                        }
                        .setCancelable(false)
                        .create()
                    arcoreFatalExceptionDialog?.show()
                }
            }
        }
        binding?.sceneView?.setListener(object : SceneView.Listener {
            override fun onRendered() {
                sessionStatsFragment?.sceneWasRendered()
            }

            // The new render buffer size is passed as both width and height pairs; for example
            // 1920x1080 gives setMaximumResolution(1920, 1080, 1920, 1080).
            override fun onRenderBufferSizeChanged(frameWidth: Int, frameHeight: Int) {
                videoStreamViewModel.setMaximumResolution(
                    frameWidth,
                    frameHeight,
                    frameWidth,
                    frameHeight
                )
            }
        })
        binding?.sceneView?.setDirector(presenterViewModel.sceneDirector, TAG)
        // One freeze change updates the toolbar, sends paused or running as app state, locks or
        // restores the orientation, and may switch the resolution.
        presenterViewModel.isFrozen.observe(viewLifecycleOwner) { isFrozen: Boolean ->
            presenterToolbarViewUpdater?.onFreezeChanged(isFrozen)
            updateAppState()
            updateOrientationLock(isFrozen)
            updateSceneViewResolutionOnFreezeChanged(isFrozen)
        }
        // A long toast is shown once per event, and only when the event carries a non-null value.
        presenterViewModel.onUnfreezeMarkersRemoved.observe(viewLifecycleOwner) { markerRemoved: Event<Boolean?> ->
            if (markerRemoved.contentIfNotHandled != null) {
                Toast.makeText(context, R.string.unfreeze_clear_markers, Toast.LENGTH_LONG).show()
            }
        }

        presenterViewModel.isTextRecognitionEnabled.observe(viewLifecycleOwner) { isTextRecognitionEnabled: Boolean ->
            onTextRecognitionStateChanged(
                isTextRecognitionEnabled
            )
        }

        // Zoom and torch only act on the CameraX handler, which exists only without AR. The view
        // model maps the zoom level to a linear zoom value.
        cameraControlViewModel.zoomLevel.observe(viewLifecycleOwner) { zoomLevel: Int ->
            noArCameraHandler?.setZoomValue(cameraControlViewModel.getLinearZoom(zoomLevel))
        }

        cameraControlViewModel.flashLightState.observe(viewLifecycleOwner) { isOn: Boolean ->
            noArCameraHandler?.enableTorch(isOn)
        }

        // A remote pause or resume of the stream becomes a freeze or unfreeze, which then runs the
        // isFrozen observer above.
        videoStreamViewModel.videoStreamPaused.observe(viewLifecycleOwner) { videoStreamPaused: Event<Boolean>? ->
            videoStreamPaused?.contentIfNotHandled?.let {
                presenterViewModel.setFrozen(it)
            }
        }

        // Without AR a CameraX handler supplies the camera. It is handed to the presenter view
        // model, and its flash availability is reported to both the toolbar and the camera control
        // view model.
        if (!arSessionSupported) {
            val cameraHandler = CameraXHandler(requireContext())
            noArCameraHandler = cameraHandler
            presenterViewModel.setNoARCameraHandler(cameraHandler)
            cameraHandler.flashUnitAvailable.observe(viewLifecycleOwner) { hasFlashUnit: Boolean ->
                presenterToolbarViewUpdater?.onTorchAvailableChanged(hasFlashUnit)
                cameraControlViewModel.sendFlashlightAvailable(hasFlashUnit)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set before updateAppState so that the state reported is running or paused, not
        // background.
        isStarted = true
        updateAppState()
        // Missing camera or audio permission leads to one request for both; audio that is already
        // granted is reported to the audio permission view model right away.
        var requestPermissions = !permissionHelper.hasCameraPermission(requireContext())

        if (permissionHelper.hasAudioPermission(requireContext())) {
            audioPermissionViewModel.onPermissionGranted()
        } else {
            requestPermissions = true
        }

        if (requestPermissions) {
            requestRequiredPermissions()
        }

        // Added on every start and removed in onStop, so focus changes are only handled while
        // started.
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(onWindowFocusChangedCallback)
    }

    override fun onResume() {
        super.onResume()

        hideSystemUI()

        // Camera and scene view resume only with camera permission; otherwise permissionsAccepted
        // resumes the scene view once camera access is granted.
        if (permissionHelper.hasCameraPermission(requireContext())) {
            // The start callback reapplies the torch and zoom values kept in the camera control
            // view model.
            noArCameraHandler?.start(this, requireContext()) {
                cameraControlViewModel.flashLightState.value?.let {
                    noArCameraHandler?.enableTorch(it)
                }
                cameraControlViewModel.zoomLevel.value?.let {
                    noArCameraHandler?.setZoomValue(cameraControlViewModel.getLinearZoom(it))
                }
            }
            binding?.sceneView?.onResume()
        }

        if (!shareWindowIsOpen) {
            updateAppState()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Any configuration change unfreezes the stream, which through the isFrozen observer also
        // releases the orientation lock.
        presenterViewModel.setFrozen(false)
    }

    override fun onPause() {
        super.onPause()

        binding?.sceneView?.onPause()

        // When a share window caused the pause, the app state is sent once here and the flag is
        // reset.
        if (shareWindowIsOpen) {
            updateAppState()
            shareWindowIsOpen = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that updateAppState reports StreamStopped_AppInBackground.
        isStarted = false
        updateAppState()
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(onWindowFocusChangedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops frame callbacks that capture this fragment once its view is gone.
        presenterViewModel.sceneDirector.enableSceneGrabbing(null)
        binding = null

        // Only end session if finishing, not on orientation change ect
        if (activity?.isFinishing == true) {
            leaveSession()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the start in onCreate; the thread lives as long as the fragment, not its view.
        grabbedSceneHandlerThread.quit()
    }

    override fun closeSession() {
        leaveSession()
    }

    override fun setMicrophoneMuted(muted: Boolean) {
        audioVoIpViewModel.setMicMuted(muted)
    }

    override fun deleteLastServerMarker() {
        presenterViewModel.removeLastLocalMarker()
    }

    override fun deleteAllMarkers() {
        presenterViewModel.removeAllMarkersFromLocal()
    }

    override fun toggleFreeze() {
        presenterViewModel.toggleFreeze()
    }

    override fun setPresenterToolbarViewUpdater(presenterToolbarViewUpdater: IPresenterToolbarViewUpdater) {
        this.presenterToolbarViewUpdater = presenterToolbarViewUpdater
    }

    /**
     * Camera grant resumes the scene view. Microphone grant notifies the audio view model and
     * applies the mute state passed in the arguments. Storage write is ignored, and any other type
     * throws.
     */
    override fun permissionsAccepted(permissions: List<Permission>) {
        for (permission in permissions) {
            when (permission.permissionType) {
                PermissionType.CAMERA -> {
                    binding?.sceneView?.onResume()
                }

                PermissionType.MICROPHONE -> {
                    audioPermissionViewModel.onPermissionGranted()
                    audioVoIpViewModel.setMicMuted(initialMicMuted)
                }

                PermissionType.STORAGE_WRITE -> {}
                else -> throw IllegalArgumentException("Unknown permission")
            }
        }
    }

    /**
     * Declining camera or microphone sets a preference flag for the matching snackbar and then
     * leaves the session.
     */
    override fun permissionDeclined(permission: Permission) {
        when (permission.permissionType) {
            PermissionType.CAMERA -> {
                setShowCameraPermissionSnackbar()
                leaveSession()
            }

            PermissionType.MICROPHONE -> {
                setShowAudioPermissionSnackbar()
                leaveSession()
            }

            PermissionType.STORAGE_WRITE -> {}
            else -> throw IllegalArgumentException("Unknown permission")
        }
    }

    /**
     * Removes the permissions fragment found by tag, then reapplies the full-screen window flags.
     */
    override fun permissionRequestDone() {
        childFragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_ID)
            ?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        hideSystemUI()
    }

    /**
     * Acts only when changeResolutionOnFreeze is set: frozen switches to full HD and running
     * switches to HD.
     */
    private fun updateSceneViewResolutionOnFreezeChanged(isFrozen: Boolean) {
        if (changeResolutionOnFreeze) {
            val desiredResolution = if (isFrozen) SceneView.SupportedResolutions.FULL_HD else SceneView.SupportedResolutions.HD
            binding?.sceneView?.setDesiredResolution(desiredResolution)
        }
    }

    private fun setSceneViewDesiredResolutionOnStart() {
        val desiredResolution = if (changeResolutionOnFreeze) SceneView.SupportedResolutions.HD else SceneView.SupportedResolutions.FULL_HD
        binding?.sceneView?.setDesiredResolution(desiredResolution)
    }

    /**
     * Called by the host around the share window so that onResume and onPause treat the app state
     * as described at shareWindowIsOpen.
     */
    fun setShareWindowState(toOpen: Boolean) {
        shareWindowIsOpen = toOpen
    }

    /**
     * Passing null stops frames from being sent for text recognition.
     */
    override fun registerOnBitmapAvailable(sendBitmapForTextRecognition: ((IntBuffer, Int, Int) -> Unit)?) {
        onNewBitmapForTextRecognition = sendBitmapForTextRecognition
    }

    fun toggleZoom() {
        cameraControlViewModel.toggleZoom()
    }

    fun toggleTorch() {
        cameraControlViewModel.toggleTorch()
    }

    private fun onTextRecognitionStateChanged(isTextRecognitionEnabled: Boolean) {
        // Enabling text recognition also switches off the marking intro preference; disabling it
        // leaves the preference unchanged.
        if (isTextRecognitionEnabled) {
            // Disable immediate show of marking intro once text recognition is enabled.
            sharedPreferencesRepository.shouldShowMarkingIntro.value = false
        }
    }

    /**
     * Regaining focus reapplies full screen and sends the app state again; losing focus does
     * nothing.
     */
    private fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            hideSystemUI()
            updateAppState()
        }
    }

    /**
     * Applied in onResume, after a permission request and when focus returns, since each of these
     * can leave the window without the flags.
     */
    private fun hideSystemUI() {
        val window = activity?.window
        window?.apply {
            // Keep screen on while in stream
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            with(WindowExtension) {
                addLayoutFullScreenFlags()
                addFullScreenFlags()
            }
        }
    }

    private fun leaveSession() {
        leaveSessionViewModel.leaveSession()
    }

    /**
     * Started and frozen gives StreamPaused, started and not frozen gives StreamRunning, and
     * stopped gives StreamStopped_AppInBackground. The isAdded check skips the update while the
     * fragment is not attached.
     */
    private fun updateAppState() {
        if (isAdded) {
            val state =  if (isStarted) {
                if (presenterViewModel.isFrozenValue()) {
                    AppState.StreamPaused
                } else {
                    AppState.StreamRunning
                }
            } else {
                AppState.StreamStopped_AppInBackground
            }
            videoStreamViewModel.setAppState(state)
        }
    }

    /**
     * SCREEN_ORIENTATION_LOCKED keeps the current orientation; unfreezing restores the value
     * captured in onViewCreated.
     */
    private fun updateOrientationLock(isFrozen: Boolean) {
        // Lock orientation when frozen
        activity?.requestedOrientation = if (isFrozen) ActivityInfo.SCREEN_ORIENTATION_LOCKED else defaultOrientation
    }

    /**
     * Always asks for both camera and microphone, each with its own message for a first denial.
     * Results come back to this fragment's permission callbacks.
     */
    private fun requestRequiredPermissions() {
        val permissionsList = arrayListOf<Permission>()
        permissionsList.add(Permission(PermissionType.CAMERA, getString(R.string.camera_permission_denied_once)))
        permissionsList.add(Permission(PermissionType.MICROPHONE, getString(R.string.audio_permission_session_denied_once)))

        // Reuses a permissions fragment that already has this tag, so a repeated onStart does not
        // add a second one.
        var permissionsFragment = childFragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_ID)
        if (permissionsFragment == null) {
            permissionsFragment = PermissionsFragment()
            childFragmentManager.beginTransaction().add(permissionsFragment, PERMISSIONS_FRAGMENT_ID).commit()
        }

        if (permissionsFragment is PermissionsFragment) {
            permissionsFragment.setPermissions(permissionsList, this)
        }
    }

    private fun setShowCameraPermissionSnackbar() {
        sharedPreferencesRepository.shouldShowMissingCameraPermissionSnackbar.value = true
    }

    private fun setShowAudioPermissionSnackbar() {
        sharedPreferencesRepository.shouldShowMissingAudioPermissionSnackbar.value = true
    }

    /**
     * Converts relative coordinates on the [SceneView] (0.5 == center) into scene
     * coordinates by scaling them with the [SceneView]'s actual size.
     *
     * @return calculated click point in scene space, or null without a scene view
     */
    internal fun calculateClientClickPointOnSceneView(relativeX: Double, relativeY: Double): PointF? {
        // Example: a 1080x1920 view with relative 0.5, 0.25 gives the view point 540, 480, which
        // viewToSceneX and viewToSceneY then convert.
        val sceneView = binding?.sceneView ?: return null
        val viewX = (sceneView.width * relativeX).toFloat()
        val viewY = (sceneView.height * relativeY).toFloat()
        return PointF(sceneView.viewToSceneX(viewX), sceneView.viewToSceneY(viewY))
    }

    /**
     * An ArInfoFragment already in the container is reused. New or reused, it gets the info
     * provider and a callback that leaves the session.
     */
    private fun attachArInfoFragment() {
        var fragment = childFragmentManager.findFragmentById(R.id.session_info_container)
        if (fragment == null) {
            fragment = ArInfoFragment()
            replaceFragment(R.id.session_info_container, fragment)
        }

        if (fragment is ArInfoFragment) {
            fragment.setInfoProvider(presenterViewModel.infoProvider)
            fragment.setLeaveSessionCallback {
                leaveSession()
            }
        }
    }

    /**
     * A stats fragment already in the container is reused. Both paths initialize it and keep it,
     * so the grab and render callbacks can reach it.
     */
    private fun attachInSessionStatsFragment() {
        var fragment = childFragmentManager.findFragmentById(R.id.session_stats_container)
        if (fragment == null) {
            fragment = SessionStatsFragment()
            replaceFragment(R.id.session_stats_container, fragment)
        }

        if (fragment is SessionStatsFragment) {
            val sceneDirector = presenterViewModel.sceneDirector
            fragment.init(sceneDirector, videoStreamViewModel)
            sessionStatsFragment = fragment
        }
    }

    private fun replaceFragment(containerViewId: Int, fragment: Fragment) {
        // The commit is asynchronous, so the added fragment may not be found by id until the
        // transaction runs.
        childFragmentManager.beginTransaction().replace(containerViewId, fragment).commit()
    }

    companion object {
        private const val TAG = "PresenterFragment"
        private const val PERMISSIONS_FRAGMENT_ID = "permissionsFragmentId"
        private const val EXTRA_SESSION_ID = "PresenterFragment_sessionId"
        private const val EXTRA_MINIMIZED_MODE_ENABLED = "PresenterFragment_minimized_mode_enabled"
        private const val EXTRA_AR_SESSION_SUPPORTED = "PresenterFragment_arsession_supported"
        private const val EXTRA_INITIAL_MIC_MUTED = "PresenterFragment_initialMicMuted"

        /**
         * Packs the four values that onCreate reads back under the keys above.
         */
        fun newInstance(sessionId: Int, arSessionSupported: Boolean, minimizedModeEnabled: Boolean, initialMicMuted: Boolean): PresenterFragment {
            val args = Bundle(4)
            args.putInt(EXTRA_SESSION_ID, sessionId)
            args.putBoolean(EXTRA_AR_SESSION_SUPPORTED, arSessionSupported)
            args.putBoolean(EXTRA_MINIMIZED_MODE_ENABLED, minimizedModeEnabled)
            args.putBoolean(EXTRA_INITIAL_MIC_MUTED, initialMicMuted)

            val fragment = PresenterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
