/*
 * Shows a session's shared screen on an OpenGL surface, either embedded in this fragment's
 * container or on the first presentation display, and turns touch input into annotation strokes,
 * panning and zooming. onViewCreated reads the arguments written by newInstance, obtains the view
 * models for that session id, picks the surface, attaches the renderer callbacks and touch
 * handling, and then builds the toolbar. Rendering happens on demand: the screen sharing view
 * model signals a render request, which calls requestRender on the surface, and the surface's GL
 * lifecycle calls are passed back to the same view model. Single-finger drags draw annotation
 * points normalized to the view size, two-finger gestures pan and zoom, and a pinch ends any
 * active stroke until all fingers lift.
 */
package com.ixnevan.pilotsessionlib.fragment

import android.content.Context
import android.hardware.display.DisplayManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnevan.arsessioncommonlib.viewmodel.AudioVoIpViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.LeaveSessionViewModel
import com.ixnevan.arsessioncommonlib.viewmodel.factory.ARSessionCommonViewModelFactoryManager
import com.ixnevan.pilotsessionlib.helper.IInterceptBack
import com.ixnevan.pilotsessionlib.secondarydisplay.SecondaryDisplayScreenSharing
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingAnnotationsViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.IScreenSharingViewModel
import com.ixnevan.pilotsessionlib.ui.elements.OpenGLView
import com.ixnevan.pilotsessionlib.viewmodel.factory.PilotSessionViewModelFactoryManager
import com.ixnevan.pilotsessionlib.viewmodel.sessionwindow.ToolbarScreenSharingViewModel
import com.ixnevan.pilottoolbarlib.ui.ToolbarView
import com.ixnevan.sdk.assistarsessionui.a.R
import com.ixnevan.swigcallbacklib.VoidSignalCallbackImpl

/**
 * This Fragment shows the screen sharing of a session, either inside this Fragment or on a connected presentation display.
 * Use the factory method [newInstance] to instantiate this Fragment with its mandatory extras.
 */
class ScreenSharingFragment : Fragment(), IInterceptBack {
    /**
     * Replaced from the arguments in onViewCreated; every view model is requested for this id.
     */
    private var sessionId = 0
    private var showLeaveSessionDialog = DEFAULT_SHOW_LEAVE_SESSION_DIALOG
    private var allowLocalMarkers = DEFAULT_ALLOW_LOCAL_MARKERS
    /**
     * When true, the surface lives on a presentation dialog instead of in this fragment's layout.
     */
    private var connectedToExternalDisplay = false

    /**
     * Non-null only while a confirmation dialog exists; the dismiss listener clears it so a later
     * back press can build a new one.
     */
    private var leaveSessionDialog: AlertDialog? = null

    /**
     * Stays false unless local markers are allowed and the annotations view model reports support.
     */
    private var drawingSupported = false
    /**
     * True between StartAnnotationDrawing and StopAnnotationDrawing, so stopDrawing sends at most
     * one stop per stroke.
     */
    private var drawingInProgress = false

    /**
     * Stays null when an external display was requested but none is found; every later use goes
     * through a safe call, so rendering and touch handling are then skipped.
     */
    private var screenSharingView: OpenGLView? = null
    /**
     * Cleared when a pinch ends a stroke and restored on ACTION_UP or ACTION_CANCEL, so the finger
     * left over after a pinch cannot start a new stroke in the same gesture.
     */
    private var allowDrawingForCurrentScrollEvent = true

    private var secondaryDisplay: SecondaryDisplayScreenSharing? = null

    private lateinit var screenSharingViewModel: IScreenSharingViewModel
    private lateinit var screenSharingAnnotationsViewModel: IScreenSharingAnnotationsViewModel
    private lateinit var leaveSessionViewModel: LeaveSessionViewModel
    private lateinit var audioVoIpViewModel: AudioVoIpViewModel
    private lateinit var toolbarScreenSharingViewModel: ToolbarScreenSharingViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tv_fragment_screen_sharing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            sessionId = it.getInt(EXTRA_SESSION_ID, 0)
            showLeaveSessionDialog = it.getBoolean(EXTRA_SHOW_LEAVE_SESSION_DIALOG, DEFAULT_SHOW_LEAVE_SESSION_DIALOG)
            allowLocalMarkers = it.getBoolean(EXTRA_ALLOW_LOCAL_MARKERS, DEFAULT_ALLOW_LOCAL_MARKERS)
            connectedToExternalDisplay = it.getBoolean(EXTRA_CONNECTED_TO_EXTERNAL_DISPLAY, connectedToExternalDisplay)
        }

        // The view models are fetched only after the arguments are read, because each one depends
        // on sessionId.
        leaveSessionViewModel = ARSessionCommonViewModelFactoryManager.getFactory().getLeaveSessionViewModel(this, sessionId)

        screenSharingViewModel = PilotSessionViewModelFactoryManager.getFactory().getScreenSharingViewModel(this, sessionId)
        // Render requests that arrive before the surface is assigned do nothing, because the
        // callback uses a safe call on screenSharingView.
        screenSharingViewModel.RegisterForRenderRequests(requestRenderCallback)

        screenSharingAnnotationsViewModel = PilotSessionViewModelFactoryManager.getFactory().getScreenSharingAnnotationsViewModel(this, sessionId)

        toolbarScreenSharingViewModel = PilotSessionViewModelFactoryManager.getFactory().getToolbarScreenSharingViewModel(this, sessionId)

        audioVoIpViewModel = ARSessionCommonViewModelFactoryManager.getFactory().getAudioVoIpViewModel(this, sessionId)

        // This must run before the screenSharingView block further down, or the renderer and touch
        // listener are never attached.
        setScreenSharingView()

        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                if (e2.pointerCount == 1 && allowDrawingForCurrentScrollEvent) {
                    // Comparing the pointer ids of the start event and the current event keeps the
                    // stroke tied to the finger that began the drag.
                    if (drawingSupported && e1.getPointerId(0) == e2.getPointerId(0)) {
                        // The first scroll of a stroke starts drawing at e1, the down position, so
                        // the stroke begins where the finger touched; later scrolls add e2.
                        if (!drawingInProgress) {
                            screenSharingAnnotationsViewModel.StartAnnotationDrawing()
                            val (x, y) = getNormalizedDrawPoint(
                                e1.x,
                                e1.y,
                                view.width,
                                view.height
                            )
                            screenSharingAnnotationsViewModel.DrawNextAnnotationPoint(x, y)
                            drawingInProgress = true
                        } else {
                            val (x, y) = getNormalizedDrawPoint(
                                e2.x,
                                e2.y,
                                view.width,
                                view.height
                            )
                            screenSharingAnnotationsViewModel.DrawNextAnnotationPoint(x, y)
                        }
                    }
                } else if (e2.pointerCount == 2) {
                    screenSharingViewModel.OnPan(distanceX, distanceY)
                }

                return true
            }
        })

        val scaleGestureDetector =
            ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    screenSharingViewModel.OnZoom(
                        detector.focusX,
                        detector.focusY,
                        detector.scaleFactor
                    )

                    return true
                }
            })

        val touchListener = View.OnTouchListener { _, event ->
            if (event.actionIndex > 1) { // detect only single and two pointer touch, ignore more than two pointers
                return@OnTouchListener true
            }

            // The scale detector receives events only while exactly two pointers are down.
            if (event.pointerCount == 2) {
                scaleGestureDetector.onTouchEvent(event)

                // while pinch happens, never allow drawing, even if there is only one touch point left
                if (stopDrawing()) {
                    allowDrawingForCurrentScrollEvent = false
                }
            }

            // Every event also reaches the gesture detector, which is how two-finger scrolls turn
            // into pans.
            gestureDetector.onTouchEvent(event)

            // action is compared directly, so ACTION_POINTER_UP does not match; a stroke ends only
            // when the last finger lifts or the gesture is cancelled.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                stopDrawing()
                allowDrawingForCurrentScrollEvent = true
            }

            return@OnTouchListener true
        }

        screenSharingView?.let {
            it.init(openGLViewRenderer)
            // Frames are drawn only after requestRender, which requestRenderCallback triggers.
            it.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            it.setOnTouchListener(touchListener)
        }

        // Without local markers, drawingSupported stays false and single-finger drags do nothing.
        if (allowLocalMarkers) {
            screenSharingAnnotationsViewModel.IsAnnotatingSupported().observe(viewLifecycleOwner, { isSupported ->
                drawingSupported = isSupported
            })
        }

        initToolbar()
    }

    override fun onDetach() {
        super.onDetach()
        // The dialog is dismissed here so it does not outlive the fragment's attachment to its
        // context.
        leaveSessionDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presentation dialog holds the surface, so it is closed together with this fragment's
        // view.
        secondaryDisplay?.dismiss()
    }

    /**
     * Back is consumed in both branches, so the host never handles it itself.
     */
    override fun onBackPressed(): Boolean {
        if (showLeaveSessionDialog) {
            showLeaveSessionDialog()
        } else {
            leaveSessionViewModel.leaveSession()
        }

        return true
    }

    private fun setScreenSharingView() {
        if (!connectedToExternalDisplay) {
            screenSharingView = OpenGLView(requireContext())

            val screenSharingContainer =
                requireView().findViewById<FrameLayout>(R.id.screen_sharing_container)
            screenSharingContainer.addView(screenSharingView)
        } else {
            val displayManager =
                requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val displays =
                displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)

            // Only the first presentation display is used; if there is none, no surface is created
            // and screenSharingView stays null.
            if (displays.isNotEmpty()) {
                secondaryDisplay = SecondaryDisplayScreenSharing(requireContext(), displays[0])
                secondaryDisplay!!.show()
                screenSharingView = secondaryDisplay!!.screenSharingView
            }
        }
    }

    private fun showLeaveSessionDialog() {
        // This check stops a repeated back press from stacking a second dialog while one is
        // showing.
        if (leaveSessionDialog == null) {
            leaveSessionDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.leave_session_dialog_title)
                .setMessage(R.string.leave_session_dialog_message)
                .setNegativeButton(R.string.tv_cancel, null)
                .setPositiveButton(R.string.leave_session_dialog_confirm) { _, _ ->
                    leaveSessionViewModel.leaveSession()
                }
                .setOnDismissListener {
                    leaveSessionDialog = null
                }
                .create()

            leaveSessionDialog?.show()
        }
    }

    /**
     * Returns true only if a stroke was active; the touch listener uses this to block drawing for
     * the rest of a pinch gesture.
     */
    private fun stopDrawing(): Boolean {
        if (drawingInProgress) {
            screenSharingAnnotationsViewModel.StopAnnotationDrawing()
            drawingInProgress = false
            return true
        }

        return false
    }

    private fun getNormalizedDrawPoint(
        x: Float,
        y: Float,
        width: Int,
        height: Int
    ): Pair<Double, Double> {
        // Turns pixels into fractions of the width and height; for example, a touch at (540, 960)
        // in a 1080 by 1920 view gives (0.5, 0.5).
        return Pair(x.toDouble() / width.toDouble(), y.toDouble() / height.toDouble())
    }

    private val requestRenderCallback: VoidSignalCallbackImpl = object : VoidSignalCallbackImpl() {
        // This is called when the screen sharing view model requests a frame, and it does nothing
        // while no surface exists.
        override fun OnCallback() {
            screenSharingView?.requestRender()
        }
    }

    private val openGLViewRenderer: OpenGLView.IOpenGLViewRenderer = object : OpenGLView.IOpenGLViewRenderer {
        override fun viewportCreated() {
            screenSharingViewModel.ViewportCreated()
        }

        override fun viewportSizeChanged(width: Int, height: Int) {
            // The display density is passed as an integer percentage; for example, a density of
            // 2.75 becomes 275.
            screenSharingViewModel.ViewportSizeChanged(
                width, height, (requireContext().resources.displayMetrics.density * 100).toInt()
            )
        }

        override fun viewportRender() {
            screenSharingViewModel.ViewportRender()
        }

        override fun viewportDestroyed() {
            screenSharingViewModel.ViewportDestroyed()
        }
    }

    private fun initToolbar() {
        // The toolbar view is built from the toolbar view model before that view model gets its
        // actions callback.
        requireView().findViewById<ToolbarView>(R.id.toolbar)
            .createView(toolbarScreenSharingViewModel, layoutInflater, this)

        toolbarScreenSharingViewModel.setActionsCallback(toolbarActions)
    }

    private val toolbarActions = object : ToolbarScreenSharingViewModel.IActions {
        // Closing from the toolbar leaves the session at once, without the confirmation dialog
        // that back may show.
        override fun onSessionClose() {
            leaveSessionViewModel.leaveSession()
        }

        override fun onRemoveAllAnnotations() {
            screenSharingAnnotationsViewModel.ClearAllAnnotations()
        }

        override fun onToggleMicrophone(micMuted: Boolean) {
            audioVoIpViewModel.setMicMuted(micMuted)
        }

    }

    companion object {
        private const val TAG = "ScreenSharingFragment"
        private const val EXTRA_SESSION_ID = "ScreenSharingFragment_sessionId"
        private const val EXTRA_SHOW_LEAVE_SESSION_DIALOG =
            "ScreenSharingFragment_ShowLeaveSessionDialog"
        private const val EXTRA_ALLOW_LOCAL_MARKERS = "ScreenSharingFragment_allowLocalMarkers"
        private const val DEFAULT_SHOW_LEAVE_SESSION_DIALOG = false
        private const val DEFAULT_ALLOW_LOCAL_MARKERS = false
        private const val EXTRA_CONNECTED_TO_EXTERNAL_DISPLAY =
            "ScreenSharingFragment_ConnectedToExternalDisplay"

        /**
         * Packs the four settings into the fragment's arguments, which onViewCreated reads back;
         * each key missing there falls back to 0 or false.
         */
        fun newInstance(
            sessionId: Int,
            showLeaveSessionDialog: Boolean,
            allowLocalMarkers: Boolean,
            connectedToExternalDisplay: Boolean,
        ): ScreenSharingFragment {
            val arguments = Bundle(4)
            arguments.putInt(EXTRA_SESSION_ID, sessionId)
            arguments.putBoolean(EXTRA_SHOW_LEAVE_SESSION_DIALOG, showLeaveSessionDialog)
            arguments.putBoolean(EXTRA_ALLOW_LOCAL_MARKERS, allowLocalMarkers)
            arguments.putBoolean(EXTRA_CONNECTED_TO_EXTERNAL_DISPLAY, connectedToExternalDisplay)

            val screenSharingFragment = ScreenSharingFragment()
            screenSharingFragment.arguments = arguments

            return screenSharingFragment
        }
    }
}
