/*
 * A two-photo comparison screen. The user fills two slots through the host activity's camera, and
 * each photo is shown circle-cropped. Once both slots are filled and no detection has failed, the
 * next button shows an ad and then runs a scan. The scan detects a face in the first photo and
 * then in the second, draws eye, eyebrow and nose contours onto two overlay views, and measures
 * each face. After a timed progress count it opens the details screen with both results. Photo
 * state lives in headBitmapOne and headBitmapTwo, which onPhotoSelected, the Glide listeners and
 * onDestroyView all change; detectFailed gates the next button, and scanCut carries an interrupted
 * scan from onPause to onResume.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facescan.old.scanner.funny.R
import com.google.firebase.ml.vision.common.FirebaseVisionPoint
import com.google.firebase.ml.vision.face.FirebaseVisionFace
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour
import com.belrivio.me.model.bean.BeautyResultBean
import com.belrivio.me.ui.MainActivity
import com.belrivio.me.weight.DetectorFaceView
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_beauty_selete.*
import java.util.concurrent.TimeUnit

/**
 * type picks which slot the constructor bitmap fills, using the same codes 5 and 6 as
 * onPhotoSelected; any other value, or null, leaves both slots empty.
 */
class BeautySelectFragment(private var type: Int? = null, private var bitmap: Bitmap? = null) : BaseFragment() {

    private var headBitmapOne: Bitmap? = null
    private var headBitmapTwo: Bitmap? = null
    private var scanAnimOne: Animation? = null
    private var scanAnimTwo: Animation? = null
    private var timer: Disposable? = null
    /**
     * Reused buffer: extractContours clears and refills it for each face, and the same list
     * instance is handed to both overlay views.
     */
    private val pointsLists: MutableList<MutableList<FirebaseVisionPoint>> = mutableListOf()
    private var detectFailed = false
    /**
     * Set to false just before navigating to the details screen, so onDestroyView does not recycle
     * the bitmaps that screen receives.
     */
    private var recycleOnDestroy = true
    /**
     * True only after onPause disposed a timer that was still running; onResume resets it before
     * restarting.
     */
    private var scanCut = false

    companion object {
        fun newInstance(type: Int?, bitmap: Bitmap?) = BeautySelectFragment(type, bitmap)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        iv_toolbar_left.setImageResource(R.drawable.ic_back)
        tv_toolbar_title.text = getString(R.string.beauty_contest)
        // 5 is the first photo slot, 6 the second
        when (type) {
            5 -> {
                headBitmapOne = bitmap
            }
            6 -> {
                headBitmapTwo = bitmap
            }
        }
        view?.post {
            // scan line sweeps from just above to just below each head image
            scanAnimOne = TranslateAnimation(
                0f, 0f,
                ((iv_head_one.top - (iv_scan_one.bottom - iv_scan_one.top))).toFloat(),
                ((iv_head_one.bottom + (iv_scan_one.bottom - iv_scan_one.top))).toFloat()
            )
            scanAnimOne?.duration = 2000
            // The sweep repeats without end; it stops only through clearAnimation when the timer
            // completes.
            scanAnimOne?.repeatCount = Animation.INFINITE

            scanAnimTwo = TranslateAnimation(
                0f, 0f,
                ((iv_head_two.top - (iv_scan_two.bottom - iv_scan_two.top))).toFloat(),
                ((iv_head_two.bottom + (iv_scan_two.bottom - iv_scan_two.top))).toFloat()
            )
            scanAnimTwo?.duration = 2000
            scanAnimTwo?.repeatCount = Animation.INFINITE
        }
    }

    override fun onLazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_selete
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupListeners()
    }

    /**
     * Called once from initData. It shows any photo already given to the constructor, sets the
     * look of the next button, then wires the clicks.
     */
    fun setupListeners() {
        loadHeadOne()
        loadHeadTwo()
        updateNextButton()
        iv_toolbar_left.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "beauty_select_back")
            popTo(MainFragment::class.java, false)
        }
        iv_next.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "beauty_select_next")
            if (headBitmapOne == null || headBitmapTwo == null) {
                Toast.makeText(mActivity, getString(R.string.not_select_photo), Toast.LENGTH_SHORT).show()
            } else {
                // Either detector callback can set this flag; while it is true, the ad and scan
                // are skipped and a toast is shown. A newly selected photo clears it.
                if (!isDetectFailed()) {
                    // The scan starts only when the ad callback reports closed. Hiding the next
                    // button keeps a second tap from starting another scan on top of this one.
                    AdController.getInstance().loadAd(fragmentManager, object : AdCallback {
                        override fun onClosed() {
                            iv_next.visibility = View.GONE
                            // The !! relies on both slots having been checked non-null just above
                            // in this click handler.
                            startScanAnimation(headBitmapOne!!, headBitmapTwo!!)
                        }
                    })
                } else {
                    Toast.makeText(mActivity, getString(R.string.unable_recognize_face), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Slot taps ask the host activity for a photo with code 5 or 6, the same codes the
        // constructor and onPhotoSelected match on.
        rl_first_phone.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "beauty_select_first_onclick")
            (mActivity as MainActivity).camera(5)
        }
        rl_two_phone.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "beauty_select_two_onclick")
            (mActivity as MainActivity).camera(6)
        }
    }

    fun loadHeadOne() {
        // No view exists yet when onPhotoSelected runs before the layout is created; the bitmap
        // is then kept and loaded from setupListeners.
        if (headBitmapOne != null && view != null) {
            Glide.with(mActivity)
                .asBitmap()
                .load(headBitmapOne)
                .transform(
                    CircleCrop()
                )
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Replaces the slot's bitmap with the circle-cropped result, scaled by
                        // fitBitmap to ImageUtils.MAX_SIZE. The detector and the details screen
                        // therefore get this version rather than the raw photo. Returning false
                        // lets Glide still set the image into iv_head_one.
                        headBitmapOne = ImageUtils.fitBitmap(resource!!, ImageUtils.MAX_SIZE)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's usual handling; the slot
                        // keeps the unprocessed photo.
                        return false
                    }

                }).into(iv_head_one)
        }
    }

    /**
     * Same as loadHeadOne, for the second slot and iv_head_two.
     */
    fun loadHeadTwo() {
        if (headBitmapTwo != null && view != null) {
            Glide.with(mActivity)
                .asBitmap()
                .load(headBitmapTwo)
                .transform(
                    CircleCrop()
                )
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        headBitmapTwo = ImageUtils.fitBitmap(resource!!, ImageUtils.MAX_SIZE)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(iv_head_two)
        }
    }

    /**
     * Disables both slot taps for the length of the scan; they are enabled again only by stopScan.
     * The detector calls are nested, so the second photo is examined only after the first
     * succeeds.
     */
    private fun startScanAnimation(firstBitmap: Bitmap, secondBitmap: Bitmap) {
        iv_scan_one.visibility = View.VISIBLE
        iv_scan_two.visibility = View.VISIBLE
        ll_progress.visibility = View.VISIBLE
        rl_first_phone.isEnabled = false
        rl_two_phone.isEnabled = false

        iv_scan_one.startAnimation(scanAnimOne)
        iv_scan_two.startAnimation(scanAnimTwo)
        lav_one.playAnimation()
        lav_two.playAnimation()

        // Locals captured by the nested callbacks. Both are assigned before the timer is created,
        // which is what the !! in doOnComplete relies on.
        var beautyResult1: BeautyResultBean? = null
        var beautyResult2: BeautyResultBean? = null

        // detect the first face, then the second, then run the fake progress before showing results
        BeautyFaceDetector.getInstance().detectLandmarks(firstBitmap, object : FaceDetectListener {
            override fun onFaceDetected(firebaseVisionFace: FirebaseVisionFace) {
                MobclickAgent.onEvent(mActivity, "beauty_detector_first_success")
                detector_one.run {
                    extractContours(firebaseVisionFace, firstBitmap, this)
                }
                beautyResult1 = BeautyFaceDetector.getInstance().measureFace(firebaseVisionFace)
                BeautyFaceDetector.getInstance().detectLandmarks(secondBitmap, object : FaceDetectListener {
                    override fun onFaceDetected(firebaseVisionFace: FirebaseVisionFace) {
                        MobclickAgent.onEvent(mActivity, "beauty_detector_two_success")
                        detector_two.run {
                            extractContours(firebaseVisionFace, secondBitmap, this)
                        }
                        beautyResult2 = BeautyFaceDetector.getInstance().measureFace(firebaseVisionFace)
                        // Emits 1 through 98, one value every 50 ms and starting at once, so the
                        // last tick comes at about 97 × 50 = 4850 ms and the label never reads
                        // 100%. The handle is kept in timer so that onPause can dispose it.
                        timer = Observable.intervalRange(1, 98, 0, 50, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { percent ->
                                tv_progress.text = "$percent%"
                                progress.progress = percent.toInt()
                                progress.interpolator = AccelerateInterpolator()
                            }
                            .doOnComplete {
                                iv_scan_one.clearAnimation()
                                iv_scan_two.clearAnimation()

                                iv_scan_one.visibility = View.GONE
                                iv_scan_two.visibility = View.GONE

                                lav_one.cancelAnimation()
                                lav_two.cancelAnimation()

                                recycleOnDestroy = false
                                // Passes the fields, not the method parameters; by now the fields
                                // hold the fitted bitmaps set by the Glide listeners.
                                start(
                                    BeautyDetailsFragment.newInstance(
                                        headBitmapOne,
                                        headBitmapTwo,
                                        beautyResult1!!,
                                        beautyResult2!!
                                    )
                                )
                            }
                            .subscribe()
                    }

                    // Failure on the second photo. The first overlay has already been drawn at
                    // this point and is left as it is.
                    override fun onError(errorCode: Int) {
                        MobclickAgent.onEvent(mActivity, "beauty_detector_first_fail")
                        detector_two?.clear()
                        // No timer exists on this path, so nothing navigates. The flag makes the
                        // next tap show a toast instead of scanning, until a new photo is
                        // selected.
                        setDetectFailed(true)
                        stopScan()
                    }
                })
            }

            // Failure on the first photo: the second detection never runs, so only the first
            // overlay is cleared.
            override fun onError(errorCode: Int) {
                MobclickAgent.onEvent(mActivity, "beauty_detector_two_fail")
                detector_one?.clear()
                setDetectFailed(true)
                stopScan()
            }
        })
    }

    /**
     * After a failed scan: stops the sweep and gives back the photo slots and the next button.
     */
    private fun stopScan() {
        iv_scan_one.clearAnimation()
        iv_scan_two.clearAnimation()
        iv_scan_one.visibility = View.GONE
        iv_scan_two.visibility = View.GONE
        lav_one.cancelAnimation()
        lav_two.cancelAnimation()
        ll_progress.visibility = View.GONE
        iv_next.visibility = View.VISIBLE
        rl_first_phone.isEnabled = true
        rl_two_phone.isEnabled = true
    }

    /**
     * Collects up to six contour point lists (both eyes, both eyebrow tops, nose bridge and nose
     * bottom), skipping any contour whose points are null. It then passes them to the overlay view
     * along with the source bitmap's width and height. If every contour is null, the view receives
     * an empty list.
     */
    private fun extractContours(firebaseVisionFace: FirebaseVisionFace, bitmap: Bitmap, view: DetectorFaceView) {
        pointsLists.clear()
        val leftEyeList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.LEFT_EYE).points
        val rightEyeList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.RIGHT_EYE).points
        val leftEyeBrowTopList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.LEFT_EYEBROW_TOP).points
        val rightEyeBrowTopList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.RIGHT_EYEBROW_TOP).points
        val noseBridgeList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.NOSE_BRIDGE).points
        val noseBottomList = firebaseVisionFace.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM).points
        if (leftEyeList != null) {
            pointsLists.add(leftEyeList)
        }
        if (rightEyeList != null) {
            pointsLists.add(rightEyeList)
        }
        if (leftEyeBrowTopList != null) {
            pointsLists.add(leftEyeBrowTopList)
        }
        if (rightEyeBrowTopList != null) {
            pointsLists.add(rightEyeBrowTopList)
        }
        if (noseBridgeList != null) {
            pointsLists.add(noseBridgeList)
        }
        if (noseBottomList != null) {
            pointsLists.add(noseBottomList)
        }
        // The list handed over is the shared field, so the next call for the other face clears and
        // refills this same instance.
        view.setPointsList(pointsLists, bitmap.width, bitmap.height)
    }

    override fun onBackPressedSupport(): Boolean {
        MobclickAgent.onEvent(mActivity, "beauty_select_back")
        popTo(MainFragment::class.java, false)
        return true
    }

    /**
     * Recycles the slot bitmaps only while this screen still owns them. A slot is set to null only
     * when it was actually recycled here, so an already recycled bitmap stays referenced.
     */
    override fun onDestroyView() {
        if (recycleOnDestroy) {
            if (headBitmapOne != null) {
                if (!headBitmapOne!!.isRecycled) {
                    headBitmapOne!!.recycle()
                    headBitmapOne = null
                }
            }
            if (headBitmapTwo != null) {
                if (!headBitmapTwo!!.isRecycled) {
                    headBitmapTwo!!.recycle()
                    headBitmapTwo = null
                }
            }
        }
        // The overlays are cleared in every case, whether or not the bitmaps were recycled.
        detector_one.clear()
        detector_two.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // Disposing stops the progress ticks and also the navigation in doOnComplete, so leaving
        // the screen mid-scan never opens the results; onResume runs the scan again.
        if (timer != null && !timer!!.isDisposed) {
            timer!!.dispose()
            // Set only when a timer was actually still running, so pausing after a finished or
            // failed scan does not restart anything.
            scanCut = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (scanCut) {
            scanCut = false
            // Restarts from detection, not from the paused percentage. It uses the fields, which
            // at this point hold the bitmaps the disposed scan was using.
            startScanAnimation(headBitmapOne!!, headBitmapTwo!!)
        }
    }

    /**
     * setDetectFailed(true) comes only from the detector error callbacks; setDetectFailed(false)
     * comes only from onPhotoSelected.
     */
    fun setDetectFailed(flag: Boolean) {
        this.detectFailed = flag
    }

    fun isDetectFailed(): Boolean {
        return this.detectFailed
    }

    /**
     * Entry point for a newly chosen photo. Code 5 or 6 picks the slot and refreshes its image and
     * the next button. Any other code changes no photo, but it still clears the failure flag.
     */
    fun onPhotoSelected(selectedType: Int?, photo: Bitmap?) {
        setDetectFailed(false)
        when (selectedType) {
            5 -> {
                headBitmapOne = photo
                loadHeadOne()
                updateNextButton()
            }
            6 -> {
                headBitmapTwo = photo
                loadHeadTwo()
                updateNextButton()
            }
        }
    }

    /**
     * The active next image and hiding the tip need both slots filled. Without a view yet,
     * setupListeners does this later.
     */
    fun updateNextButton() {
        view ?: return
        if (headBitmapOne == null || headBitmapTwo == null) {
            // Once tv_tip1 is hidden, nothing here shows it again, even if a slot later becomes
            // empty.
            iv_next.setImageResource(R.drawable.beauty_selete_next_unselete)
        } else {
            iv_next.setImageResource(R.drawable.beauty_selete_next)
            tv_tip1.visibility = View.GONE
        }
    }
}
