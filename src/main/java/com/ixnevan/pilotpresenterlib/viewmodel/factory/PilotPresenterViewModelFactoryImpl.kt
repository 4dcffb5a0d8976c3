/*
 * Supplies the presenter screen's view models, each fetched by handing a creation block or creator
 * object to PilotViewModelProvider for a given ViewModelStoreOwner and indexing the result by
 * class. Most getters just wrap a native view model looked up by session id. getPresenterViewModel
 * does the most work: it picks an AR or non-AR scene director and marker creator, then combines
 * them with the session's marking state in a MarkingManager and a PresenterViewModel. Callbacks
 * such as calculatePointOnView and openFileHandler are assigned after the lookup, not in the
 * creation block. So they are set on every call, even when the provider hands back an instance it
 * built earlier. The non-AR scene director comes from a replaceable factory in the companion
 * object.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import android.content.Context
import android.graphics.PointF

import androidx.lifecycle.ViewModelStoreOwner

import com.ixnevan.arpreferenceslib.SharedPreferencesRepository
import com.ixnevan.arsessioncommonlib.swig.viewmodel.ARSessionType
import com.ixnevan.pilotmarkinglib.ar.IArCoreInfoProvider
import com.ixnevan.pilotmarkinglib.ar.SceneDirectorARPilot
import com.ixnevan.pilotmarkinglib.helper.BitmapResourcesCache
import com.ixnevan.pilotmarkinglib.marking.IMarkerCreator
import com.ixnevan.pilotmarkinglib.marking.MarkerCreatorFactory
import com.ixnevan.pilotmarkinglib.marking.MarkingManager
import com.ixnevan.pilotmarkinglib.marking.SceneDirectorPilot
import com.ixnevan.pilotmarkinglib.noar.SceneDirectorCameraXPilot
import com.ixnevan.pilotpresenterlib.helper.ParticipantColorWrapper
import com.ixnevan.pilotpresenterlib.helper.ParticipantMarkingColorFactory
import com.ixnevan.pilotpresenterlib.swig.viewmodel.factory.PilotPresenterViewModelFactoryNative
import com.ixnevan.pilotpresenterlib.viewmodel.CameraControlViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.IPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.IntroductionStep
import com.ixnevan.pilotpresenterlib.viewmodel.PresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TextRecognitionStateViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.ToolbarPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TranslationViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TutorialMarkingIntroductionViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.VideoStreamViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.ClassicalFileTransferViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileIndicatorViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactory
import com.ixnevan.pilotsessionlib.viewmodel.PilotViewModelProvider

import java.io.File

/**
 * fallbackDist and allowLocalMarkers are used only when building the presenter view model:
 * fallbackDist goes only to the AR marker creator, and allowLocalMarkers goes to MarkingManager.
 */
open class PilotPresenterViewModelFactoryImpl(
    private val fallbackDist: Float?,
    private val allowLocalMarkers: Boolean
) :
    PilotPresenterViewModelFactory {

    /**
     * Hook for building the scene director used when AR is not supported; the active
     * implementation is held in the companion's sceneDirectorNoARFactory.
     */
    interface SceneDirectorFactory {
        fun createSceneDirectorPilot(
            context: Context,
            bitmapResourcesCache: BitmapResourcesCache
        ): SceneDirectorPilot
    }

    override fun getPresenterViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int,
        arSessionSupported: Boolean,
        context: Context,
        pointOnViewCalculator: (Double, Double) -> PointF?
    ): IPresenterViewModel {

        return PilotViewModelProvider.getViewModelProvider(owner) {
            // The same shared bitmap cache is passed to whichever scene director is built, AR or
            // not.
            val bitmapCache = BitmapResourcesCache.getInstance()

            // Stays null on the non-AR path, so PresenterViewModel receives no AR info provider
            // there.
            var arCore: IArCoreInfoProvider? = null
            val markerCreator: IMarkerCreator
            val arSessionType: ARSessionType
            if (arSessionSupported) {
                // The one AR pilot object serves as both the AR info provider and the scene the AR
                // marker creator draws into.
                val arPilot = SceneDirectorARPilot(context, bitmapCache, null)
                arCore = arPilot
                // The plane and feature-point preference is read once, as its current value, when
                // the marker creator is built.
                markerCreator = MarkerCreatorFactory().createMarkerCreatorAR(
                    arPilot,
                    context,
                    SharedPreferencesRepository.getInstance().showPlaneAndFeaturePoints.value,
                    fallbackDist
                )
                arSessionType = ARSessionType.AR
            } else {
                // Goes through the mutable companion factory rather than constructing directly, so
                // whatever factory is assigned there at creation time decides the non-AR scene
                // director.
                val noARPilot = sceneDirectorNoARFactory.createSceneDirectorPilot(
                    context,
                    bitmapCache
                )
                markerCreator = MarkerCreatorFactory().createSimpleMarkerCreator(
                    noARPilot,
                    context
                )
                arSessionType = ARSessionType.NoAR
            }

            // The session's native marking view model supplies the local participant id, which is
            // then reused for the marking manager, the marking colour and the presenter view
            // model.
            val markingViewModel = PilotPresenterViewModelFactoryNative.GetMarkingViewModel(sessionId)
            val localParticipantId = markingViewModel.localParticipantId

            // The first argument is the negation of arSessionSupported, so it is true exactly on
            // the non-AR path.
            val markingManager = MarkingManager(
                !arSessionSupported,
                allowLocalMarkers,
                localParticipantId,
                markerCreator,
                ParticipantMarkingColorFactory().createSingleParticipantMarkingColor(context, localParticipantId)
            )

            // The text recognition state is fetched from native code here on its own, separately
            // from getTextRecognitionStateViewModel, which does its own lookup.
            PresenterViewModel(
                markingManager,
                arCore,
                markingViewModel,
                PilotPresenterViewModelFactoryNative.GetTextRecognitionStateViewModel(sessionId),
                SharedPreferencesRepository.getInstance(),
                localParticipantId,
                ParticipantColorWrapper(context),
                arSessionType
            )
        }[PresenterViewModel::class.java].apply {
            // Assigned on every call, so the latest caller's calculator replaces any earlier one
            // on a reused instance.
            calculatePointOnView = pointOnViewCalculator
        }
    }

    override fun getVideoStreamViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): VideoStreamViewModel {

        // Uses a named creator object instead of a lambda; the session id is captured in that
        // creator.
        return PilotViewModelProvider.getViewModelProvider(
            owner,
            VideoStreamViewModelCreator(sessionId)
        )[VideoStreamViewModel::class.java]
    }

    override fun getCameraControlViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): CameraControlViewModel {

        return PilotViewModelProvider.getViewModelProvider(owner) {
            val cameraControlNativeViewModel =
                PilotPresenterViewModelFactoryNative.GetCameraControlViewModel(sessionId)
            CameraControlViewModel(cameraControlNativeViewModel)
        }[CameraControlViewModel::class.java]
    }

    override fun getTextRecognitionStateViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): TextRecognitionStateViewModel {
        return PilotViewModelProvider.getViewModelProvider(owner) {
            val textRecognitionStateNativeViewModel =
                PilotPresenterViewModelFactoryNative.GetTextRecognitionStateViewModel(sessionId)
            TextRecognitionStateViewModel(textRecognitionStateNativeViewModel)
        }[TextRecognitionStateViewModel::class.java]
    }

    override fun getToolbarPresenterViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ToolbarPresenterViewModel {
        return PilotViewModelProvider.getViewModelProvider(
            owner,
            ToolbarPresenterViewModelCreator(sessionId)
        )[ToolbarPresenterViewModel::class.java]
    }

    override fun getDeliverFileIndicatorViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int,
        context: Context
    ): DeliverFileIndicatorViewModel {
        return PilotViewModelProvider.getViewModelProvider(owner) {
            // A new ClassicalFileTransferViewModel wrapper is built here for the indicator,
            // separate from the one getClassicalFileTransferViewModel returns.
            val classicalFileTransferNativeViewModel =
                CommonSessionWindowViewModelFactory.getClassicalFileTransferViewModel(sessionId)
            val classicalFileTransferViewModel =
                ClassicalFileTransferViewModel(classicalFileTransferNativeViewModel)
            DeliverFileIndicatorViewModel(classicalFileTransferViewModel, context)
        }[DeliverFileIndicatorViewModel::class.java]
    }

    override fun getDeliverFileBrowserViewModel(
        owner: ViewModelStoreOwner,
        directory: File,
        openFileHandler: DeliverFileBrowserViewModel.OpenFileHandler
    ): DeliverFileBrowserViewModel {
        // The directory is captured only when the block runs to create the instance, while
        // openFileHandler below is reassigned on every call.
        return PilotViewModelProvider.getViewModelProvider(owner) {
            DeliverFileBrowserViewModel(directory)
        }[DeliverFileBrowserViewModel::class.java].apply {
            this.openFileHandler = openFileHandler
        }
    }

    override fun getClassicalFileTransferViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int
    ): ClassicalFileTransferViewModel {
        return PilotViewModelProvider.getViewModelProvider(owner) {
            ClassicalFileTransferViewModel(
                CommonSessionWindowViewModelFactory.getClassicalFileTransferViewModel(
                    sessionId
                )
            )
        }[ClassicalFileTransferViewModel::class.java]
    }

    override fun getTranslationViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int,
        context: Context
    ): TranslationViewModel {
        return PilotViewModelProvider.getViewModelProvider(
            owner,
            TranslationViewModelCreator(sessionId, context)
        )[TranslationViewModel::class.java]
    }

    override fun getTutorialMarkingIntroductionViewModel(owner: ViewModelStoreOwner): TutorialMarkingIntroductionViewModel {
        // Fixed step order handed to the creator: arrow first, then draw, then record.
        val introductionSteps = listOf(
            IntroductionStep.ARROW,
            IntroductionStep.DRAW,
            IntroductionStep.RECORD
        )
        return PilotViewModelProvider.getViewModelProvider(
            owner,
            TutorialMarkingIntroductionViewModelCreator(introductionSteps)
        )[TutorialMarkingIntroductionViewModel::class.java]
    }

    companion object {
        /**
         * Mutable and shared at class level: assigning a different factory changes the scene
         * director for every later non-AR presenter view model that gets created. The default
         * builds a CameraX-based pilot with null as its third argument.
         */
        var sceneDirectorNoARFactory: SceneDirectorFactory = object :
            SceneDirectorFactory {
            override fun createSceneDirectorPilot(
                context: Context,
                bitmapResourcesCache: BitmapResourcesCache
            ): SceneDirectorPilot {
                return SceneDirectorCameraXPilot(context, bitmapResourcesCache, null)
            }
        }
    }
}
