/*
 * A SurfaceView that owns a legacy android.hardware.Camera, shows its live preview on its own
 * surface and hands captured stills to a listener. onResume opens the camera and starts the
 * preview, surfaceCreated and surfaceChanged restart it only while a camera is open, and
 * surfaceDestroyed and onPause release it. captures runs a blocking autofocus, takes a picture,
 * then decodes and rotates it before passing it to mCaptureListener, which must be assigned first
 * because it is lateinit. Each preview frame only signals the optional mPreviewListener; the frame
 * bytes are not passed on.
 */
package com.belrivio.me.ui.palm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Toast
import com.facescan.old.scanner.funny.R
import com.umeng.analytics.MobclickAgent
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import unnamed.CameraHelper
import unnamed.DebugLog

class PalmCameraPreview : SurfaceView, SurfaceHolder.Callback, Camera.PreviewCallback {

    private var context: Context? = null
    /**
     * Set true once startPreview gets through without an IOException, and false when a picture
     * arrives.
     */
    var isPreviewing = false
    var lightNum = 0
    var mCamera: Camera? = null
    var mHolder: SurfaceHolder? = null
    var mCameraId = 0
    lateinit var surfaceViewRect: Rect
    lateinit var mCaptureListener : CaptureListener
    var mPreviewListener: PreviewListener? = null

    constructor(context: Context) : super(context){
        init(context)
    }

     constructor(context: Context, attrs:  AttributeSet) : super(context, attrs){
         init(context)
    }

     constructor(context: Context, attrs:  AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
         init(context)
    }

     constructor(context: Context, attrs:  AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
         init(context)
    }

    private fun setUpCamera(camera: Camera?) {

    }

    /**
     * Writes the focus outcome into the caller's one-element array and counts the latch down,
     * which releases the wait in autoFocus.
     */
    internal class FocusCallback(private val focusResult: BooleanArray, private val latch: CountDownLatch) : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {
            DebugLog.debug("auto focus finish:result=$success")
            focusResult[0] = success
            latch.countDown()
        }
    }

    /**
     * On failure the error message goes to analytics and null is returned, so later safe calls on
     * mCamera do nothing.
     */
    fun openCamera(cameraId: Int):Camera? {
        try {
            return Camera.open(cameraId)
        } catch (e: Exception) {
            MobclickAgent.reportError(context, e.message);
        }
        return null
    }

    /**
     * Blocks the calling thread for up to one second; on timeout focus is cancelled and false is
     * returned, because the array still holds its initial value.
     */
    fun autoFocus(): Boolean {
        if (mCamera ==null) return false
        val focusResult = booleanArrayOf(false)
        val latch = CountDownLatch(1)
        DebugLog.debug("start auto focus.")
        mCamera?.autoFocus(FocusCallback(focusResult, latch))
        try {
            // Wait at most one second for the focus result
            if (!latch.await(1, TimeUnit.SECONDS)) {
                mCamera?.cancelAutoFocus()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        DebugLog.debug("get focus result:" + focusResult[0])
        return focusResult[0]
    }

    fun init(context: Context) {
        this.context = context
        mHolder = holder
        mHolder?.addCallback(this)
        mHolder?.setKeepScreenOn(true)
        mHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        // mCameraId is still 0 here and CAMERA_FACING_FRONT is 1, so the else branch runs and the
        // view starts on camera id 0.
        if (CameraHelper.hasFrontCamera() && mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = 1
        } else {
            mCameraId = 0
        }
    }

    fun releaseCamera() {
        if (mCamera != null) {
            // The frame callback is cleared before stopping so no more frames reach
            // onPreviewFrame, and nulling the field lets onResume open the camera again.
            mCamera!!.setPreviewCallback(null)
            mCamera!!.stopPreview()
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * Needs an open camera, because of the !! below. The focus result is ignored, so a picture is
     * taken even when focusing fails or times out.
     */
    fun captures() {
        autoFocus()
        DebugLog.debug("captures")
        mCamera!!.takePicture(null, null, object : Camera.PictureCallback {
            override fun onPictureTaken(data: ByteArray, camera: Camera?) {
                DebugLog.debug("onPictureTaken")
                isPreviewing = false
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                val rotatedBitmap = CameraHelper.getInstance().rotateBitmap(mCameraId, bitmap)
                mCaptureListener.onCaptured(rotatedBitmap)
                // Only the decoded source bitmap is recycled, and only after the listener has
                // returned.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        })
    }

    fun startPreview(camera: Camera?, surfaceHolder: SurfaceHolder?) {
        try {
            camera?.setPreviewDisplay(surfaceHolder)
            // The view's context must be an Activity. A failed cast throws ClassCastException,
            // which the IOException handler below does not catch.
            CameraHelper.getInstance().configureCamera(context as Activity, mCameraId, camera)
            camera?.setPreviewCallback(this)
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.startPreview()
            isPreviewing = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    // Keeps the preview at a 16:9 aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthsize = MeasureSpec.getSize(widthMeasureSpec)
        val heightsize = MeasureSpec.getSize(heightMeasureSpec)
        // For a 1080 by 2400 spec the rate of about 2.22 exceeds 1.78, so the width becomes 1350.
        // For 1080 by 1500 the height becomes 1920 instead.
        val rate = 1.0f * heightsize / widthsize
        val oRate = 16.0f / 9.0f
        if (rate > oRate) {
            setMeasuredDimension((heightsize / oRate).toInt(), heightsize)
        } else {
            setMeasuredDimension(widthsize, (widthsize * oRate).toInt())
        }
    }

    fun onPause() {
        releaseCamera()
        MobclickAgent.onPageEnd("cameraPreView")
    }


    /**
     * The frame bytes are dropped; the listener is only told that a frame arrived.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        mPreviewListener?.onFrame()
    }

    fun onResume() {
        // Does nothing while a camera is already open, so repeated calls do not reopen it.
        if (mCamera == null) {
            mCamera = openCamera(mCameraId)
            if (mHolder != null) {
                MobclickAgent.onPageStart("cameraPreView")
                startPreview(mCamera, mHolder!!)
            }
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Restarts the preview on each surface change, so the camera is configured again for the
        // new size.
        if (mCamera != null) startPreview(mCamera, surfaceHolder)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        if (mCamera != null) startPreview(mCamera, surfaceHolder)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // After this, mCamera is null and only onResume or switchCamera opens a camera again.
        releaseCamera()
    }

    fun switchCamera() {
        if (CameraHelper.hasFrontCamera()) {
            releaseCamera()
            // Toggles between ids 0 and 1: 0 becomes 1 and 1 becomes 0.
            mCameraId = (mCameraId + 1) % 2
            mCamera = openCamera(mCameraId)
            if (mHolder != null) {
                startPreview(mCamera, mHolder!!)
            }
        } else {
            Toast.makeText(context, getContext().getString(R.string.not_support_front_facing_cameras),
                    Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Receives the rotated still produced by captures.
     */
    interface CaptureListener {
        fun onCaptured(bitmap: Bitmap)
    }


    interface PreviewListener {
        fun onFrame()
    }

}
