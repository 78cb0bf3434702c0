/*
 * Hosts a SurfaceView for the camera preview and starts the camera source once a start has been
 * requested and the surface exists. start records the source and overlay and raises the request
 * flag. The surface callback and every layout pass retry startIfReady, which starts the camera,
 * gives the overlay the preview size and facing, clears it and drops the flag. The surface child
 * is scaled to cover the whole view, and any overflow is centered and cropped.
 */
package com.lv.imanara.module.codereader

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

import com.google.android.gms.vision.CameraSource
import com.lv.imanara.core.base.util.LogUtil

import java.io.IOException

class CameraSourcePreview(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private var mSurfaceAvailable: Boolean = false
    private val mSurfaceView: SurfaceView
    private var mStartRequested: Boolean = false
    private var mCameraSource: CameraSource? = null
    private lateinit var mOverlay: GraphicOverlay<GraphicOverlay.Graphic>

    init {
        mSurfaceAvailable = false

        mSurfaceView = SurfaceView(context)
        mSurfaceView.holder.addCallback(SurfaceCallback())
        addView(mSurfaceView)
    }

    @Throws(IOException::class, SecurityException::class)
    private fun start(cameraSource: CameraSource?) {
        // A null source stops the current one and then replaces it with null, so no start is
        // requested.
        if (cameraSource == null) {
            stop()
        }

        mCameraSource = cameraSource
        if (mCameraSource != null) {
            mStartRequested = true
            startIfReady()
        }
    }

    /**
     * The overlay must have been supplied on some call before the camera actually starts, because
     * startIfReady reads the lateinit field.
     */
    @Throws(IOException::class, SecurityException::class)
    fun start(cameraSource: CameraSource?, overlay: GraphicOverlay<*>?) {
        if (overlay != null) {
            mOverlay = overlay as GraphicOverlay<GraphicOverlay.Graphic>
        }
        start(cameraSource)
    }

    fun stop() {
        mCameraSource?.stop()
    }

    /**
     * After release the source is forgotten, so a later start needs a new CameraSource.
     */
    fun release() {
        if (mCameraSource != null) {
            mCameraSource!!.release()
            mCameraSource = null
        }
    }

    @Throws(IOException::class, SecurityException::class)
    private fun startIfReady() {
        // Whichever happens second, the start request or surface creation, is the one that gets
        // past this check.
        if (mStartRequested && mSurfaceAvailable) {
            mCameraSource?.start(mSurfaceView.holder)
            val size = mCameraSource?.previewSize
            // For a 640x480 preview, min is 480 and max is 640.
            val min = size!!.width.coerceAtMost(size.height)
            val max = size.width.coerceAtLeast(size.height)
            if (isPortraitMode) {
                // Swap width and height sizes when in portrait, since it will be rotated by
                // 90 degrees
                mOverlay.setCameraInfo(min, max, mCameraSource!!.cameraFacing)
            } else {
                mOverlay.setCameraInfo(max, min, mCameraSource!!.cameraFacing)
            }
            mOverlay.clear()
            // Clearing the flag stops later layout passes and surface callbacks from starting the
            // camera again.
            mStartRequested = false
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            mSurfaceAvailable = true
            try {
                startIfReady()
            } catch (e: SecurityException) {
                LogUtil.e("Do not have permission to start the camera $e")
            } catch (e: IOException) {
                LogUtil.e("Could not start camera source. $e")
            }

        }

        /**
         * Only the flag is reset here; the camera source is not stopped.
         */
        override fun surfaceDestroyed(surface: SurfaceHolder) {
            mSurfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A fixed 4:3 ratio is used here, not the actual preview size.
        var width = 320
        var height = 240

        // Swap width and height sizes when in portrait, since it will be rotated 90 degrees
        if (isPortraitMode) {
            val tmp = width
            width = height
            height = tmp
        }

        var layoutWidth = right - left
        var layoutHeight = bottom - top

        // 画面全体を覆うように拡大し、はみ出す分は中央寄せで切り取る
        var widthRatio = layoutWidth / width.toFloat()
        var heightRatio = layoutHeight / height.toFloat()

        // Example in portrait, 1080x1920 view: the ratio becomes 240x320, widthRatio is 4.5 and
        // heightRatio is 6.0. The else branch scales the width to 1440 with an overflow of 360, so
        // the child spans x from -180 to 1260.
        if (widthRatio > heightRatio) {
            val childHeight = (height.toFloat() * widthRatio).toInt()
            val diff = childHeight - layoutHeight
            layoutHeight = childHeight
            // The ratio variables are reused as the child's top and left offsets: minus half the
            // overflow on the scaled axis and zero on the other.
            heightRatio = (-1 * diff).toFloat() / 2
            widthRatio = 0f
        } else {
            val childWidth = (width.toFloat() * heightRatio).toInt()
            val diff = childWidth - layoutWidth
            layoutWidth = childWidth
            widthRatio = (-1 * diff).toFloat() / 2
            heightRatio = 0f
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(
                widthRatio.toInt(),
                heightRatio.toInt(),
                layoutWidth + widthRatio.toInt(),
                layoutHeight + heightRatio.toInt()
            )
        }
        // Layout also retries the start, catching the same errors as surfaceCreated.
        try {
            startIfReady()
        } catch (e: SecurityException) {
            LogUtil.e("Do not have permission to start the camera $e")
        } catch (e: IOException) {
            LogUtil.e("Could not start camera source. $e")
        }

    }

    /**
     * Read on every call, so a rotation takes effect at the next layout or start.
     */
    private val isPortraitMode: Boolean
        get() {
            val orientation = resources.configuration.orientation
            return Configuration.ORIENTATION_PORTRAIT == orientation
        }
}
