package com.ixnevan.textrecognitionlib

import android.graphics.Bitmap
import android.graphics.Point
import android.media.Image
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.nio.Buffer
import java.nio.IntBuffer

/**
 * @brief Recognizes text found in the bitmap or image and provides information about it.
 *
 * Only one frame is analyzed at a time; frames passed in while a frame is still being
 * analyzed are dropped.
 *
 * @param successCallback Invoked upon a successful text detection with the detected text
 * blocks and the width and height of the analyzed input.
 * @param failureCallback  Invoked when text detection fails for any reason.
 *
 */
class TextRecognizer(
    private val successCallback: (
        textBlocks: List<RecognizedTextBlock>,
        inputWidth: Int,
        inputHeight: Int
    ) -> Unit,
    private val failureCallback: (Exception) -> Unit
) {
    /**
     * @brief Holds data about a line of detected text.
     *
     * @param text The line of text that has been detected.
     * @param cornerPoints The corner points pointing to the borders of
     * the text line in clockwise order from top-left. There can be no corner points if the
     * borders cannot be detected precisely.
     */
    data class RecognizedTextLine(val text: String, val cornerPoints: List<Point>?)

    /**
     * @brief Holds data about a block of detected text.
     *
     * @param lines The text lines held by the text block.
     * @param cornerPoints The corner points pointing to the borders of
     * the text block in clockwise order from top-left. There can be no corner points if the
     * borders cannot be detected precisely.
     */
    data class RecognizedTextBlock(val lines: List<RecognizedTextLine>, val cornerPoints: List<Point>?)

    private var readyForNextFrame = true
    private lateinit var activeBitmap: Bitmap
    private lateinit var pixels: IntArray

    fun recognizeText(bitmap: Bitmap, rotationInDegrees: Int) {
        if (!readyForNextFrame) {
            return
        }
        readyForNextFrame = false
        if (!::activeBitmap.isInitialized || bitmap.width != activeBitmap.width || bitmap.height != activeBitmap.height) {
            activeBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            pixels = IntArray(bitmap.width * bitmap.height)
        }
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        activeBitmap.setPixels(pixels, 0, activeBitmap.width, 0, 0, activeBitmap.width, activeBitmap.height)

        val inputImage = InputImage.fromBitmap(activeBitmap, rotationInDegrees)
        // Width and height are swapped when the bitmap is rotated by a quarter turn.
        val quarterTurn = rotationInDegrees == 90 || rotationInDegrees == 270
        analyzeForText(
            inputImage,
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS),
            if (quarterTurn) activeBitmap.height else activeBitmap.width,
            if (quarterTurn) activeBitmap.width else activeBitmap.height
        )
    }

    fun recognizeText(pixels: IntBuffer, width: Int, height: Int) {
        if (!readyForNextFrame) {
            return
        }
        readyForNextFrame = false
        if (::activeBitmap.isInitialized) {
            if (width == activeBitmap.width) {
                if (height != activeBitmap.height) {
                    activeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                }
            } else {
                activeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        } else {
            activeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        (pixels as Buffer).rewind()
        activeBitmap.copyPixelsFromBuffer(pixels)

        val inputImage = InputImage.fromBitmap(activeBitmap, 0)
        analyzeForText(
            inputImage,
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS),
            activeBitmap.width,
            activeBitmap.height
        )
    }

    fun recognizeText(image: Image, rotationInDegrees: Int) {
        if (!readyForNextFrame) {
            return
        }
        readyForNextFrame = false
        val imageRotation = try {
            degreesToMlkitRotation(rotationInDegrees)
        } catch (exception: IllegalArgumentException) {
            failureCallback(exception)
            readyForNextFrame = true
            return
        }
        val inputImage = InputImage.fromMediaImage(image, imageRotation)
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        // Width and height are swapped when the image is rotated by a quarter turn.
        var width = image.width
        var height = image.height
        if (rotationInDegrees == 90 || rotationInDegrees == 270) {
            width = image.height
            height = image.width
        }
        analyzeForText(inputImage, textRecognizer, width, height)
    }

    private fun analyzeForText(
        image: InputImage,
        textRecognizer: com.google.mlkit.vision.text.TextRecognizer,
        imageWidth: Int,
        imageHeight: Int
    ) {
        textRecognizer.process(image)
            .addOnSuccessListener { visionText ->
                val textLines = getTextBlocks(visionText, imageWidth, imageHeight)
                successCallback(textLines, imageWidth, imageHeight)
                readyForNextFrame = true
            }
            .addOnFailureListener { ex ->
                failureCallback(ex)
                readyForNextFrame = true
            }
            .addOnCompleteListener {
                textRecognizer.close()
            }
    }

    private fun getTextBlocks(mlkitText: Text, imageWidth: Int, imageHeight: Int): List<RecognizedTextBlock> {
        val blocks = mutableListOf<RecognizedTextBlock>()

        for (namedTextBlock in mlkitText.textBlocks) {
            val lines = mutableListOf<RecognizedTextLine>()
            for (textLine in namedTextBlock.lines) {
                val lineCornerPoints = validCornerPoints(textLine.cornerPoints?.toList(), imageWidth, imageHeight)
                lines.add(RecognizedTextLine(textLine.text, lineCornerPoints))
            }

            val blockCornerPoints = namedTextBlock.cornerPoints?.toList()
            blocks.add(RecognizedTextBlock(lines, blockCornerPoints))
        }

        return blocks
    }

    /**
     * @brief Checks whether all corner points in [cornerPoints] are within the image and
     * returns [cornerPoints] if all of them are within the image or null if at least one
     * of them is not.
     *
     * @param cornerPoints The corner points to be checked.
     * @param imageWidth The maximum x point that should be included in [cornerPoints],
     * @param imageHeight The maximum y point that should be included in [cornerPoints],
     * @return [cornerPoints] if all of them are within the image or null if at least one
     * of them is not.
     */
    private fun validCornerPoints(cornerPoints: List<Point>?, imageWidth: Int, imageHeight: Int): List<Point>? {
        if (cornerPoints == null) {
            return null
        }

        for (point in cornerPoints) {
            if (point.x > imageWidth || point.y > imageHeight || point.x < 0 || point.y < 0) {
                return null
            }
        }

        return cornerPoints
    }

    /**
     * @brief Tries to map passed rotation to a value provided by ML kit.
     *
     * @throws IllegalArgumentException If [rotationDegrees] doesn't match 0, 90, 180, or 270.
     */
    @Throws(IllegalArgumentException::class)
    private fun degreesToMlkitRotation(rotationDegrees: Int): Int {
        return when (rotationDegrees) {
            0 -> 0
            90 -> 90
            180 -> 180
            270 -> 270
            else -> throw IllegalArgumentException("Rotation must be 0, 90, 180, or 270.")
        }
    }
}
