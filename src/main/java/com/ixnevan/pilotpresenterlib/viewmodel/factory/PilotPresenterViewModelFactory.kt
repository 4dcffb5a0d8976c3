/*
 * Declares how the presenter library obtains its view models. Each getter takes a
 * ViewModelStoreOwner, and most also take the integer sessionId of the session they serve. The
 * deliver-file browser is built from a directory instead. The file-transfer models are linked,
 * because a DeliverFileIndicatorViewModel wraps a ClassicalFileTransferViewModel.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import android.content.Context
import android.graphics.PointF
import androidx.lifecycle.ViewModelStoreOwner
import com.ixnevan.pilotpresenterlib.viewmodel.CameraControlViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.IPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TextRecognitionStateViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.ToolbarPresenterViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TranslationViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.TutorialMarkingIntroductionViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.VideoStreamViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.ClassicalFileTransferViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileBrowserViewModel
import com.ixnevan.pilotpresenterlib.viewmodel.deliverfiles.DeliverFileIndicatorViewModel
import java.io.File

interface PilotPresenterViewModelFactory {

    fun getVideoStreamViewModel(owner: ViewModelStoreOwner, sessionId: Int): VideoStreamViewModel

    /**
     * The presenter view model takes more inputs than the others: an AR-support flag, a Context,
     * and pointOnViewCalculator, which is a function from an (x, y) pair of doubles to a nullable
     * PointF.
     */
    fun getPresenterViewModel(
        owner: ViewModelStoreOwner,
        sessionId: Int,
        arSessionSupported: Boolean,
        context: Context,
        pointOnViewCalculator: (x: Double, y: Double) -> PointF?
    ): IPresenterViewModel

    fun getTutorialMarkingIntroductionViewModel(owner: ViewModelStoreOwner): TutorialMarkingIntroductionViewModel

    fun getToolbarPresenterViewModel(owner: ViewModelStoreOwner, sessionId: Int): ToolbarPresenterViewModel

    fun getTextRecognitionStateViewModel(owner: ViewModelStoreOwner, sessionId: Int): TextRecognitionStateViewModel

    fun getTranslationViewModel(owner: ViewModelStoreOwner, sessionId: Int, context: Context): TranslationViewModel

    fun getCameraControlViewModel(owner: ViewModelStoreOwner, sessionId: Int): CameraControlViewModel

    fun getClassicalFileTransferViewModel(owner: ViewModelStoreOwner, sessionId: Int): ClassicalFileTransferViewModel

    /**
     * This getter takes no session id. It takes a directory and a
     * DeliverFileBrowserViewModel.OpenFileHandler, which is a different interface from the
     * item-level handlers.
     */
    fun getDeliverFileBrowserViewModel(owner: ViewModelStoreOwner, directory: File, openFileHandler: DeliverFileBrowserViewModel.OpenFileHandler): DeliverFileBrowserViewModel

    /**
     * The Context is needed because DeliverFileIndicatorViewModel checks its storage directory for
     * existing files when it is constructed. Its constructor also needs a
     * ClassicalFileTransferViewModel, which this signature does not pass in.
     */
    fun getDeliverFileIndicatorViewModel(owner: ViewModelStoreOwner, sessionId: Int, context: Context): DeliverFileIndicatorViewModel
}
