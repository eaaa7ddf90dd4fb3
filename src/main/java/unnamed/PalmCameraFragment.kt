/*
 * Runs a palm-scan screen: a camera capture or an album photo becomes a 500x500 bitmap, is
 * analyzed on an IO thread, and a successful result is mapped and started as the next fragment.
 * Both entry paths set the shared flags scanning and sourceMode and call updateScanLayout before
 * scanBitmap, so the screen shows the scan state while analysis runs. A failed analysis goes
 * through showTipDialog, whose dismiss handler resumes the preview and undoes what the entry path
 * changed, using sourceMode to tell an album pick from a capture. The preview is paused and
 * resumed around visibility changes, dialogs and results, with the view looked up again and
 * null-checked in most callbacks.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.belrivio.me.R
import com.belrivio.me.ui.dialog.PlamTipDialogFragment
import com.belrivio.me.ui.palm.PalmCameraPreview
import com.belrivio.me.ui.palm.util.PalmResultBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PalmCameraFragment : BaseFragment(),PalmCameraPreview.PreviewListener {

    /**
     * Set true by onFrame once the preview has delivered a frame and never cleared in this class,
     * so every later onFragmentVisible resumes the preview.
     */
    var pendingResume : Boolean = false
    var scanning : Boolean = false
    /**
     * Decode target in pixels for album photos, used for both width and height; it stays 500 until
     * the template image is laid out and its width is copied in.
     */
    var previewWidth : Int = 500
    var previewHeight : Int = 0

    /**
     * 0 when the scan came from the capture button, 1 when it came from an album pick; the tip
     * dialog's dismiss handler shows the surface again and clears the photo only for 1.
     */
    var sourceMode : Int = 0

    /**
     * Counts tip dialogs shown; once it is 1 or more, a failed analysis emits the error-factory
     * result instead of raising an error, so after one tip the user gets a fallback result rather
     * than another tip.
     */
    var identifyCount : Int = 0

    /**
     * Holds the latest scan so onDestroyView can dispose it; each scanBitmap call overwrites it.
     */
    var scanSubscription: Disposable? = null

    companion object Factory {
        fun create(): PalmCameraFragment {
            return PalmCameraFragment()
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, which these view changes need;
     * codes other than 6 and 7 leave tmp_view as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.code == 6) {
            val tmpView = requireView().findViewById<View>(R.id.tmp_view);
            tmpView.visibility = View.VISIBLE
        } else if (messageEvent.code == 7) {
            val tmpView = requireView().findViewById<View>(R.id.tmp_view);
            tmpView.visibility = View.GONE
        }
    }

    /**
     * Switches between capture controls and scan progress from the scanning flag alone, so callers
     * must set scanning before calling this.
     */
    fun updateScanLayout() {
        if (scanning) {
            val rlCapture = requireView().findViewById<RelativeLayout>(R.id.rl_capture)
            rlCapture.visibility = View.GONE
            val llScan = requireView().findViewById<LinearLayout>(R.id.ll_scan)
            llScan.visibility = View.VISIBLE
            val ivTemplate =  requireView().findViewById<AppCompatImageView>(R.id.iv_template)
            ivTemplate.setImageResource(com.facescan.old.scanner.funny.R.drawable.palm_template_select)
        } else {
            val rlCapture = requireView().findViewById<RelativeLayout>(R.id.rl_capture)
            rlCapture.visibility = View.VISIBLE
             val llScan = requireView().findViewById<LinearLayout>(R.id.ll_scan)
            llScan.visibility = View.GONE
            val ivTemplate = requireView().findViewById<AppCompatImageView>(R.id.iv_template)
            ivTemplate.setImageResource(com.facescan.old.scanner.funny.R.drawable.palm_template)
        }
    }

    fun scanBitmap(bitmap : Bitmap){
        // Analysis runs on Schedulers.io and the result is observed on the main thread. A null
        // analysis with identifyCount 0 raises an error; with identifyCount 1 or more it emits the
        // ErrorResultFactory result. Example: a first attempt fails, onError triggers doOnError,
        // and showTipDialog raises identifyCount to 1; a second failing attempt then emits the
        // fallback result and navigates. An exception thrown inside create, such as a failed cast,
        // also ends in onError.
        scanSubscription = Observable.create<PalmResultBean> { sender ->
            val analysis: AnalyzeResult? = ImageLineDetector.analyzeBitmap(bitmap, context)
            analysis?.let {
                sender.onNext(it.result as PalmResultBean)
            }?:run {
                if(identifyCount >= 1) {
                    DebugLog.debug("scan error")
                    sender.onNext(ErrorResultFactory(context).create())
                } else {
                    sender.onError(Throwable("ssss"))
                }
            }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Consumer<Throwable> {
            // Runs on the main thread because of the observeOn before it, so showTipDialog can
            // touch views; that call is what raises identifyCount.
            showTipDialog()
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<PalmResultBean> { palmResult ->
            val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
            // The preview is paused before leaving for the result screen, but only when its camera
            // is open.
            if (cameraPreview != null && cameraPreview.mCamera != null) {
                requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onPause();
            }
            start(ResultMapper.map(palmResult))
            // A failed scan is handled by doOnError above; this keeps the error from crashing.
        }, Consumer<Throwable> { })
    }

    /**
     * Records a failed attempt, stops the identify animation, pauses the preview and shows the tip
     * dialog. The dismiss listener is attached after show; on dismiss it resumes the preview and
     * leaves scan mode, and for album picks it also shows the surface again, restores the dark
     * background and clears the photo so the capture screen looks as before.
     */
    fun showTipDialog()  {
        DebugLog.debug("showTipDialog")
        identifyCount += 1;
        val lavIdentify = requireView().findViewById<LottieAnimationView>(R.id.lav_identify)
        lavIdentify.visibility = View.GONE
        val lavIdentifyAnimation = requireView().findViewById<LottieAnimationView>(R.id.lav_identify)
        lavIdentifyAnimation.cancelAnimation()
        val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
        if (cameraPreview != null) {
            requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onPause();
        }

        val dialogFragment = PlamTipDialogFragment.newInstance()
        dialogFragment.show(_mActivity.supportFragmentManager, "plam_tip")
        dialogFragment.setOnDismissListener( object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss() { //界面处理逻辑
                val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
                if (cameraPreview != null) {
                    requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onResume()
                }
                scanning = false
                updateScanLayout()
                if(sourceMode == 1) {
                    val preview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
                    if (preview != null) {
                        requireView().findViewById<SurfaceView>(R.id.camera_preview).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.camera_container).setBackgroundColor(ContextCompat.getColor(_mActivity, com.facescan.old.scanner.funny.R.color.colorb3000000))
                        requireView().findViewById<AppCompatImageView>(R.id.iv_photo_image).setImageBitmap(null)
                    }
                }
            }
        })
    }

    /**
     * Called by PalmCameraPreview through the PreviewListener set in initView; it only arms
     * pendingResume.
     */
    override fun onFrame(){
        pendingResume = true
    }

    /**
     * Pauses the preview when the fragment is hidden, but only if a camera is open.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        DebugLog.debug("onSupportInvisible")
        val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
        if (cameraPreview != null && cameraPreview.mCamera != null) {
            requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onPause();
        }

    }

    /**
     * Resumes only after the preview has produced a frame, so a preview that never delivered one
     * is not resumed here.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if(pendingResume){
            val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
            if (cameraPreview != null) {
                requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onResume();
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int,data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the album intent started in initView; cancelled picks change
        // nothing. The surface is hidden and a grey background and animation are shown before
        // decoding, so the picked photo replaces the live preview.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
            if (cameraPreview != null) {
                requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onPause()
                requireView().findViewById<SurfaceView>(R.id.camera_preview).visibility = View.GONE
            }

            requireView().findViewById<ConstraintLayout>(R.id.camera_container).setBackgroundColor(ContextCompat.getColor(_mActivity,com.facescan.old.scanner.funny.R.color.color979797))
            val lavIdentify = requireView().findViewById<LottieAnimationView>(R.id.lav_identify)
            lavIdentify.visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lav_identify).playAnimation()
            val uri: Uri? = data?.data
            try {
                val path = PathUtils.getPath(context, uri)
                // Decoded with previewWidth as both target sizes, then scaled again to 500x500
                // below, the same size capture scans use.
                val bitmap: Bitmap? = ImageUtils.decodeSampledBitmap(path, previewWidth, previewWidth)
                val ivPhotoImage = requireView().findViewById<AppCompatImageView>(R.id.iv_photo_image)
                ivPhotoImage.setImageBitmap(bitmap)
                scanning = true
                sourceMode = 1
                updateScanLayout()

                // A null decode starts no scan: the tip is shown, and dismissing it gives the
                // capture mode back.
                if (bitmap != null) {
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, false)
                    scanBitmap(scaledBitmap)
                } else {
                    showTipDialog()
                }

            } catch (e: IOException) {
                e.printStackTrace()
                // The surface was hidden above, so the tip's dismiss must treat this as an album pick.
                sourceMode = 1
                showTipDialog()
            }

        }

    }

    /**
     * Logs an analytics event and pops back to MainFragment; returning true marks the back press
     * as handled here.
     */
    override fun onBackPressedSupport(): Boolean {
        MobclickAgent.onEvent(_mActivity, "plam_back_event_id")
        popTo(MainFragment::class.java, false)
        return true
    }

    /**
     * Pairs with the EventBus register in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * The animation is cancelled before super.onDestroyView while the view still exists. Disposing
     * the scan keeps a late result from reaching view lookups and navigation after the view is
     * gone.
     */
    override fun onDestroyView(){
        DebugLog.debug("onDestroyView")
        val lavIdentifyAnimation = requireView().findViewById<LottieAnimationView>(R.id.lav_identify)
        lavIdentifyAnimation.cancelAnimation()
        super.onDestroyView()
        scanSubscription?.run {
            if (!isDisposed()) {
                dispose()
                scanSubscription = null
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.facescan.old.scanner.funny.R.layout.fragment_plam_camera
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)
        // The preview is shown and resumed 300 ms after setup; the null check skips this if the
        // view is gone by then.
        Handler().postDelayed({
            val cameraPreview = view?.findViewById<PalmCameraPreview>(R.id.camera_preview)
            if (cameraPreview != null) {
                requireView().findViewById<SurfaceView>(R.id.camera_preview).visibility = View.VISIBLE
                requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).onResume()
            }

        },300)
        // Routes onFrame from the preview to this fragment so pendingResume can be armed.
        requireView().findViewById<PalmCameraPreview>(R.id.camera_preview).mPreviewListener = this
        val ivTemplate = requireView().findViewById<AppCompatImageView>(R.id.iv_template)
        val vto = ivTemplate.viewTreeObserver

        // Copies the template's laid-out size into previewWidth and previewHeight, so album photos
        // are decoded near the template's size.
        vto.addOnGlobalLayoutListener {
            val vtoLis = view?.findViewById<AppCompatImageView>(R.id.iv_template)
            if(vtoLis != null ) {
                val ivTemplate = requireView().findViewById<AppCompatImageView>(R.id.iv_template)
                val vto = ivTemplate.viewTreeObserver
                vto.removeOnGlobalLayoutListener { }
                previewWidth = requireView().findViewById<AppCompatImageView>(R.id.iv_template).width
                previewHeight = requireView().findViewById<AppCompatImageView>(R.id.iv_template).height
            }
        }

        val button = requireView().findViewById<Button>(R.id.bt_close)
        if (button != null) {
            button.setOnClickListener {
                popTo(MainFragment::class.java, false)
            }
        }

        val btAlbum = requireView().findViewById<Button>(R.id.bt_album)
        if (btAlbum != null) {
            btAlbum.setOnClickListener {
                // Storage permission is requested on each tap; a denial only logs an analytics
                // event marked no permission.
                val rxPermissions = RxPermissions(this)
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(Consumer<Boolean> { granted ->
                        DebugLog.debug("granted" + granted)
                        if (granted) {
                            MobclickAgent.onEvent(_mActivity, "gallery")
                            var intent = Intent()
                            // Before KitKat a generic image content request is sent; from KitKat
                            // on, the MediaStore picker opens on external images. Both return
                            // through onActivityResult with request code 1.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent.setAction(Intent.ACTION_GET_CONTENT)
                                intent.setType("image/*")
                            } else {
                                intent =  Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*"
                                )
                            }
                            startActivityForResult(intent,1)
                        } else {
                            MobclickAgent.onEvent(_mActivity, "gallery", "no permission")
                        }
                    })
            }
        }


        val btCapture = requireView().findViewById<Button>(R.id.bt_capture)
        //拍照
        btCapture.setOnClickListener {
            val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
            // isPreviewing gates capturing: it is cleared before captures() so repeated taps don't start
            // a second capture.
            if (camera.isPreviewing) {
                camera.isPreviewing = false
                camera.captures()

                // onCaptured sets sourceMode 0, so the tip's dismiss handler leaves the surface
                // and photo alone.
                camera.mCaptureListener = object : PalmCameraPreview.CaptureListener {
                    override fun onCaptured(bitmap: Bitmap) {
                        val lavIdentifyAnimation = requireView().findViewById<LottieAnimationView>(R.id.lav_identify)
                        lavIdentifyAnimation.visibility = View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.lav_identify).playAnimation()
                        sourceMode = 0
                        scanning = true
                        updateScanLayout()
                        // The crop arguments are 30% of each side as the Point and 50% of each
                        // side as sizes; for a 1000x800 frame that is Point(300, 240), 500 and
                        // 400, which the next step stretches to 500x500.
                        val squareBitmap = ImageUtils.cropBitmap(
                            bitmap, Point(bitmap.width.times(0.3).toInt(), bitmap.height.times(0.3).toInt()),
                            bitmap.width.times(0.5).toInt(),
                            bitmap.height.times(0.5).toInt()
                        )

                        val scaledBitmap = Bitmap.createScaledBitmap(squareBitmap, 500, 500, false)
                        // The source bitmaps are recycled once the scaled one exists, since only
                        // the scaled one is scanned.
                        squareBitmap.recycle()
                        bitmap.recycle()
                        scanBitmap(scaledBitmap)
                    }
                }

            }
        }

        val btFlashLight = requireView().findViewById<Button>(R.id.bt_flash_light)
        //闪光灯
        btFlashLight.setOnClickListener {
            val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)

            // With the front camera only a toast is shown and no flash setting changes.
            if (camera != null && camera.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Toast.makeText(_mActivity, getString(com.facescan.old.scanner.funny.R.string.open_flash_light_tip), Toast.LENGTH_SHORT).show()
            } else {
                val mCamera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                var parameters: Camera.Parameters? = null
                if (mCamera != null && mCamera.mCamera != null) {
                    // Parameters are read from the open camera, edited in the branches below, and
                    // written back in each branch, since Camera applies changes only through its
                    // parameters setter.
                    parameters = mCamera.mCamera!!.parameters
                }
                val num = mCamera?.lightNum
                // Flash cycles through lightNum 0 -> 1 (torch), 1 -> 2 (auto), 2 -> 0 (off). A null
                // or unknown lightNum changes nothing. If no camera is open, parameters stays
                // null, so only lightNum advances.
                if (num == null || num != 0) {
                    if (num == null || num != 1) {
                        if (num != null && num == 2) {
                            val mCameraAuto = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                            mCameraAuto?.lightNum = 0
                            parameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                            val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                            if (camera != null) {
                                val mCameraOn = camera.mCamera
                                mCameraOn?.parameters = parameters
                            }
                        }
                    } else {
                        val mCameraTwo = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                        mCameraTwo?.lightNum = 2
                        parameters?.flashMode = Camera.Parameters.FLASH_MODE_AUTO
                        val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                        if (camera != null) {
                            val mCameraAuto = camera.mCamera
                            mCameraAuto?.parameters = parameters
                        }
                    }
                } else {
                    val mCameraOff = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                    mCameraOff?.lightNum = 1
                    parameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
                    if (camera != null) {
                        val mCameraTwo = camera.mCamera
                        mCameraTwo?.parameters = parameters
                    }
                }
            }
        }





        //转换摄像头
        val btCameraRevert = requireView().findViewById<Button>(R.id.bt_camera_revert)
        // Camera switching is delegated entirely to PalmCameraPreview.switchCamera.
        btCameraRevert.setOnClickListener{
            val camera = requireView().findViewById<PalmCameraPreview>(R.id.camera_preview)
            camera.switchCamera()
        }
    }
}
