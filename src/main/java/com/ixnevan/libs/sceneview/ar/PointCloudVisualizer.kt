/*
 * Keeps the feature point overlay in step with ARCore. update turns each new point cloud into disk
 * geometry through PointCloudCreator and hands it to PointCloudRenderer, and render draws whatever
 * geometry was handed over last. GL setup, teardown and color are passed straight to the renderer,
 * so initializeOpenGlData must run before rendering.
 */
package com.ixnevan.libs.sceneview.ar

import android.content.Context
import com.google.ar.core.Frame
import com.google.ar.core.PointCloud
import com.ixnevan.libs.sceneview.rendering.ar.PointCloudRenderer
import com.ixnevan.libs.sceneview.scene.ISceneCamera

/**
 * A wrapper class that uses the [PointCloudCreator] to create feature points from the given real-time data
 * and uses the [PointCloudRenderer] to render them to the screen.
 *
 * It keeps the timestamp of the last [PointCloud] it worked on to avoid unnecessary updates.
 */
class PointCloudVisualizer {

    companion object {
        // How many sides will each feature point drawn on screen have
        private const val FEATURE_POINTS_NUM_SIDES = 16

        // The radius of the disk drawn on screen for each feature point
        private const val FEATURE_POINTS_RADIUS = 0.003f
    }

    /**
     * With 16 sides and a radius of 0.003, each kept point adds 17 vertices and 48 indices.
     */
    private val pointCloudCreator = PointCloudCreator(
        FEATURE_POINTS_NUM_SIDES,
        FEATURE_POINTS_RADIUS
    )
    private val pointCloudRenderer = PointCloudRenderer()

    // Timestamp of the last point cloud that was processed; updating is skipped
    // while the point cloud has the same timestamp.
    private var lastTimestamp: Long = 0

    fun initializeOpenGlData(context: Context) {
        pointCloudRenderer.initializeOpenGlData(context)
    }

    fun deleteOpenGlData() {
        pointCloudRenderer.deleteOpenGlData()
    }

    fun update(frame: Frame, camera: ISceneCamera) {
        val pointCloud = frame.acquirePointCloud()

        // Only update if we had a different point cloud to be updated
        if (pointCloud.timestamp != lastTimestamp) {
            val pointCloudVertices = pointCloudCreator.createPointCloudVertices(pointCloud, camera)
            pointCloudRenderer.updatePointCloud(pointCloudVertices)
            lastTimestamp = pointCloud.timestamp
        }
        pointCloud.close()
    }

    fun render(camera: ISceneCamera) {
        pointCloudRenderer.render(camera)
    }

    fun setColor(r: Float, g: Float, b: Float) {
        pointCloudRenderer.setColor(r, g, b)
    }
}
