package com.ixnevan.pilotmarkinglib

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.ixnevan.pilotmarkinglib.ar.DrawingMarkerNode
import com.ixnevan.pilotmarkinglib.helper.BitmapResourcesCache
import com.ixnevan.pilotmarkinglib.marking.Marker
import com.ixnevan.pilotmarkinglib.marking.MarkerColor
import com.ixnevan.pilotmarkinglib.marking.MarkerCreatorFactory
import com.ixnevan.pilotmarkinglib.marking.MarkerType
import com.ixnevan.pilotmarkinglib.marking.MarkerNode
import com.ixnevan.pilotmarkinglib.marking.MarkingManager
import com.ixnevan.pilotmarkinglib.marking.ModelRepository
import com.ixnevan.pilotmarkinglib.marking.ParticipantMarkingColor
import com.ixnevan.pilotmarkinglib.noar.SceneDirectorCameraXPilot
import com.ixnevan.pilotmarkinglib.ar.SceneDirectorARPilot
import com.ixnevan.libs.sceneview.SceneView
import com.ixnevan.libs.sceneview.ar.AnchorNode
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.ixnevan.pilotmarkinglib.rendering.ColorCode
import com.ixnevan.pilotmarkinglib.rendering.Models
import com.ixnevan.pilotmarkinglib.session.ActionTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The marker jobs as the presenter drives them: touch → MarkingManager → the non-AR scene director. */
@RunWith(RobolectricTestRunner::class)
class MarkingTest {
    private val local = 1L
    private val remote = 2L
    private lateinit var director: SceneDirectorCameraXPilot
    private lateinit var manager: MarkingManager
    private lateinit var lastingManager: MarkingManager
    private val added = mutableListOf<Marker>()
    private val removed = mutableListOf<Marker>()
    private val finished = mutableListOf<Marker>()
    private val arrowNumbers = mutableListOf<Long>()
    private val selected = mutableListOf<Marker>()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // as the session UI registers them at start (AssistARSessionUI.load3DModels)
        val models = mapOf(Models.ARROW_PILOT to "arrow", Models.ARROW_LIFEAR to "arrow",
            Models.TEXT_INDICATOR to "text_indicator_shape", Models.TEXT_INDICATOR_BACKGROUND to "text_indicator_background",
            Models.THUMBS_UP to "emoji_thumbs_up", Models.THUMBS_DOWN to "emoji_thumbs_down", Models.HEART to "emoji_heart",
            Models.THINKING_FACE to "emoji_thinking_face", Models.CHECK_MARK to "emoji_check_mark",
            Models.CROSS_MARK to "emoji_cross_mark", Models.DOWNLOADED_OBJECT to "downloaded_object") +
            (1..9).associate { Models.valueOf("NUMBER_$it") to "roboto_digit_$it" }
        models.forEach { (model, file) -> runCatching { ModelRepository.addAvailableModel(model, "models/$file.obj", null) } }

        director = SceneDirectorCameraXPilot(context, BitmapResourcesCache.getInstance(), null)
        director.onSceneSizeChanged(1000, 2000)
        val creator = MarkerCreatorFactory().createSimpleMarkerCreator(director, context)
        val colors = ParticipantMarkingColor().apply {
            addParticipantColor(local, MarkerColor(ColorCode(Color.RED), ColorCode(Color.YELLOW)))
        }
        manager = MarkingManager(true, true, local, creator, colors)
        // the AR session's manager: markers don't fade
        lastingManager = MarkingManager(false, true, local, creator, colors)
        manager.addParticipantWithColor(remote, MarkerColor(ColorCode(Color.BLUE), ColorCode(Color.CYAN)))
        listOf(manager, lastingManager).forEach { it.markingEventsListener = listener; it.markerIdProvider = ids }
    }

    private val listener = object : MarkingManager.IMarkingEventsListener {
            override fun onFrozenChanged(frozen: Boolean, markersHaveBeenRemoved: Boolean) {}
            override fun onDrawingFinished(marker: Marker) { finished += marker }
            override fun onArrowAdded(marker: Marker) { added += marker }
            override fun onMarkerSelected(marker: Marker) { selected += marker }
            override fun onMarkerRemoved(marker: Marker, actionTrigger: ActionTrigger) { removed += marker }
            override fun onAllMarkersRemoved(actionTrigger: ActionTrigger) {}
        }

    private val ids = object : MarkingManager.IMarkerIdProvider {
            var next = 100L
            override fun generateNewArrowId(markerNumber: Long, participantId: Long, color: Long): Long {
                arrowNumbers += markerNumber; return next++
            }
            override fun generateNewDrawingId(participantId: Long, color: Long) = next++
            override fun generateNewFadingArrowId(participantId: Long, color: Long) = next++
            override fun generateNewFadingDrawingId(participantId: Long, color: Long) = next++
        }

    // What SceneView does each frame: the director, then every enabled node.
    private fun frame() {
        director.update()
        director.getRootNode().callOnHierarchyEnabledNodes { it.update() }
    }

    @Test
    fun aTapPlacesAFadingArrowAtTheFixedDistanceThatFadesAndIsRemoved() {
        manager.handleSingleClick(500f, 1000f, local)
        frame()

        val arrow = added.single()
        assertEquals(MarkerType.FadingNumberedArrow, arrow.type)
        // 0.8 m along the tap's ray, which starts on the near plane 1 cm before the camera
        assertEquals(0.81f, arrow.node.worldPosition.distanceTo(director.camera.worldPosition), 1e-3f)
        assertTrue(manager.participantHasMarkers(local))

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        frame()
        assertEquals(listOf(arrow), removed)
        assertFalse(manager.participantHasMarkers(local))
    }

    @Test
    fun arrowsAreNumberedOneToNinePerParticipantAndATenthDropsTheOldest() {
        // a frame after each tap sizes the new arrow, as the render loop does
        for (i in 0 until 10) { lastingManager.handleSingleClick(150f + 350f * (i % 3), 400f + 500f * (i / 3), local); frame() }
        lastingManager.handleSingleClick(850f, 1900f, remote)

        assertEquals((1L..9L).toList() + 1L + 1L, arrowNumbers)
        assertEquals(listOf(added.first()), removed)
        assertEquals(MarkerType.NumberedArrow, added.last().type)
    }

    @Test
    fun aDragDrawsATubeAndAShortDragBecomesAnArrow() {
        manager.handleOnDown(200f, 1000f)
        for (x in 200..800 step 50) manager.handleOnScroll(200f, 1000f, x.toFloat(), 1000f + (x % 100), local)
        manager.handleOnUp(800f, 1000f, local)
        frame()
        val drawing = finished.single()
        assertEquals(MarkerType.FadingIndicatedDrawing, drawing.type)
        assertTrue((drawing.node as DrawingMarkerNode).getNumOfPoints() > 2)

        manager.handleOnDown(300f, 1500f)
        manager.handleOnScroll(300f, 1500f, 302f, 1501f, local)
        manager.handleOnUp(302f, 1501f, local)
        assertEquals(1, finished.size)
        assertEquals(MarkerType.FadingNumberedArrow, added.single().type)
    }

    @Test
    fun aMarkerIsDraggedPinchedAndRotatedWhereItsClassAllows() {
        lastingManager.handleSingleClick(500f, 1000f, local)
        frame()
        val arrow = added.single().node
        val start = arrow.worldPosition
        val scale = arrow.worldScale.x

        // grab the arrow's shaft above its tip and drag it to the right
        lastingManager.handleOnDown(500f, 930f)
        lastingManager.handleOnScroll(500f, 930f, 700f, 930f, local)
        lastingManager.handleOnUp(700f, 930f, local)
        assertTrue(arrow.worldPosition.x > start.x + 0.05f)

        lastingManager.handleOnScale(1.5f)
        frame()
        assertEquals(scale * 1.5f, arrow.worldScale.x, 1e-4f)

        // a 3D object turns; an arrow does not
        lastingManager.addMarker(MarkerType.DownloadedObject, 300f, 1500f, local)
        frame()
        val cube = selected.last().node
        val rotation = cube.worldRotation
        lastingManager.handleOnRotation(90f)
        frame()
        val turned = cube.worldRotation
        val halfAngleCos = Math.abs(rotation.x * turned.x + rotation.y * turned.y + rotation.z * turned.z + rotation.w * turned.w)
        assertTrue(halfAngleCos < 0.93f) // turned by more than 45 degrees
    }

    @Test
    fun removeTheLastMarkerOrAll() {
        for ((x, y, participant) in listOf(Triple(200f, 500f, local), Triple(800f, 500f, local), Triple(500f, 1500f, remote))) {
            lastingManager.handleSingleClick(x, y, participant)
            frame()
        }

        lastingManager.removeLastMarker(local, ActionTrigger.LOCAL_USER)
        assertEquals(listOf(added[1]), removed)
        assertTrue(lastingManager.removeAllMarkers(ActionTrigger.LOCAL_USER))
        assertFalse(lastingManager.participantHasMarkers(local) || lastingManager.participantHasMarkers(remote))
        assertFalse(lastingManager.removeAllMarkers(ActionTrigger.LOCAL_USER))
    }

    @Test
    fun theRemoteSidesMarkersOfEachTypeAppearAndAreDeletedAndCleared() {
        lastingManager.handleSingleClick(500f, 300f, remote)
        lastingManager.startDrawing(100f, 1000f, remote)
        for (x in 150..900 step 50) lastingManager.updateDrawing(x.toFloat(), 1000f + (x % 100), remote)
        lastingManager.endDrawing(900f, 1000f, remote)
        val types = listOf(MarkerType.Emoji, MarkerType.Text, MarkerType.Gif, MarkerType.DownloadedObject)
        types.forEachIndexed { i, type -> lastingManager.addMarker(type, 200f + 200f * i, 1600f, remote) }
        frame()

        assertEquals(MarkerType.NumberedArrow, added.single().type)
        assertEquals(MarkerType.IndicatedDrawing, finished.single().type)
        assertEquals(types, selected.map { it.type }.filter { it in types })

        lastingManager.removeMarkerWithID(added.single().id, ActionTrigger.REMOTE_USER)
        assertEquals(listOf(added.single()), removed)
        lastingManager.clearMarkersOfParticipant(remote, ActionTrigger.REMOTE_USER)
        assertEquals(6, removed.size)
        assertFalse(lastingManager.participantHasMarkers(remote))
    }

    @Test
    fun inAnArSessionATapAnchorsANumberedArrowOnTheFloorAndMarkersStayFrozenUntilUnfrozen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the device's back camera, whose image the freeze keeps
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(activity.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        val arDirector = SceneDirectorARPilot(activity, BitmapResourcesCache.getInstance(), null)
        val sceneView = SceneView(activity)
        sceneView.setDirector(arDirector, "presenter")
        activity.setContentView(sceneView, ViewGroup.LayoutParams(400, 800))
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(true) // the test gives the frames itself
        sceneView.onResume()
        sceneView.doFrame(0)
        val creator = MarkerCreatorFactory().createMarkerCreatorAR(arDirector, activity, false, null)
        val colors = ParticipantMarkingColor().apply {
            addParticipantColor(local, MarkerColor(ColorCode(Color.RED), ColorCode(Color.YELLOW)))
        }
        val arManager = MarkingManager(false, true, local, creator, colors)
        arManager.markingEventsListener = listener
        arManager.markerIdProvider = ids

        arManager.handleSingleClick(200f, 700f, local)
        sceneView.doFrame(33_333_333L)
        val arrow = added.single()
        val floorHit = arDirector.lastFrame!!.hitTest(200f, 700f).first().hitPose
        assertTrue(arrow.node.getBaseNode() is AnchorNode)
        assertEquals(floorHit.ty(), arrow.node.worldPosition.y, 1e-3f)
        assertEquals(floorHit.tz(), arrow.node.worldPosition.z, 1e-3f)
        assertEquals(listOf(1L), arrowNumbers)

        // freeze: the markers stay (now on the scene's root) and more can be placed; unfreezing clears them
        assertTrue(arManager.setFrozen(true))
        sceneView.doFrame(66_666_666L)
        assertTrue(arrow.node.getBaseNode() === arrow.node)
        arManager.handleSingleClick(300f, 600f, local)
        sceneView.doFrame(99_999_999L)
        assertEquals(2, added.size)
        assertTrue(removed.isEmpty())
        assertTrue(arManager.setFrozen(false))
        assertFalse(arManager.participantHasMarkers(local))
        var nodesLeft = 0
        arDirector.getRootNode().callOnHierarchyAll { if (it is MarkerNode) nodesLeft++ }
        assertEquals(0, nodesLeft)
    }
}
