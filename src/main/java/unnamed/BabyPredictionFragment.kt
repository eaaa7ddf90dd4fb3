/*
 * Collects two head photos, runs face detection on each, and turns the results into three integers
 * that are handed to BabyResultFragment together with a race option the user picks. Photo slots
 * ask MainActivity for a picture with code 2 or 3, and setHeadBitmap or the constructor arguments
 * put it into headOneBitmap or headTwoBitmap, which Glide shows as a circle. Next shows an ad and,
 * once it closes, startScanAnimations runs the two detections one after the other, filling
 * ratioOne, ratioTwo, distanceOne, distanceTwo and pointsList before fading in the popup. Inside
 * the popup the race lists set raceIndex, and OK shows another ad before startAnalysis reads those
 * fields to build the result bundle. The distance fields are filled by asynchronous Palette
 * callbacks, so they can change after the detection callbacks have returned.
 */
package unnamed

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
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
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark
import com.belrivio.me.ui.MainActivity
import com.belrivio.me.weight.DetectorFaceView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_baby_prediction.*
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Takes two head photos, measures each face, and lets the user pick a race option. It then passes
 * three codes on to BabyResultFragment.
 */
class BabyPredictionFragment : BaseFragment {
    /**
     * Read by updateRaceViews to decide which sub-list of race options is visible. Each of its
     * blocks clears the other two flags when its own flag is set.
     */
    var whiteRaceSelected: Boolean = false
    var asianSelected: Boolean = false
    var hispanicSelected: Boolean = false

    /**
     * Face ratios from computeFaceRatio for the first and second photo. Each is 0 when that
     * computation threw, and computeRatioCategory uses only their sum.
     */
    var ratioOne: Float = 0.0f
    var ratioTwo: Float = 0.0f

    /**
     * Colour-derived values for the first and second photo. They are written only when
     * measureEyeSpacing's palette callback gets a dominant swatch, and otherwise keep their
     * earlier value. computeRaceCode maps them to levels.
     */
    var distanceOne : Float = 0f
    var distanceTwo: Float=0f

    /**
     * Set by a failed scan and cleared when a new scan starts. While true, iv_ok shows the unrecognized-face toast
     * instead of continuing.
     */
    var faceUnrecognized: Boolean = false

    /**
     * 0 means no sub-option has been chosen, and iv_ok refuses to continue then. The sub-option
     * listeners set it to 1 through 10, and startAnalysis sends it under "006". Closing a sub-list
     * in updateRaceViews does not reset it.
     */
    var raceIndex: Int = 0

    /**
     * Built in initView's posted runnable once the layout has sizes. Until then they are null, and
     * startScanAnimations passes them to startAnimation as they are.
     */
    private var scanAnimationOne: Animation? = null
    private var scanAnimationTwo: Animation? = null

    /**
     * Start as the picked bitmap, are replaced by a circle-cropped, scaled copy after Glide loads
     * them, and are recycled and nulled in onDestroyView.
     */
    private var headOneBitmap: Bitmap? = null
    private var headTwoBitmap: Bitmap? = null

    /**
     * Shared by both detections. collectContourPoints clears it and refills it with six contours,
     * so after a scan it holds the contours of whichever face was collected last.
     */
    val pointsList: MutableList<List<FirebaseVisionPoint?>?>? = mutableListOf()

    /**
     * Hold the constructor arguments until initView copies the bitmap into the slot chosen by the
     * type.
     */
    var newInstanceParam : Int?=null
    var newInstanceBitmap:Bitmap?=null

    companion object {
        /**
         * Goes through the two-argument constructor, so type and bitmap take effect only when
         * initView runs.
         */
        fun newInstance(type: Int?, bitmap: Bitmap?): BabyPredictionFragment= BabyPredictionFragment(type, bitmap)

    }

    /**
     * Without arguments newInstanceParam stays null, so initView fills neither photo slot.
     */
    constructor() : super()

    /**
     * The type and bitmap are applied in initView: type 2 fills the first head and type 3 the
     * second.
     */
    constructor(type: Int?, bitmap: Bitmap?) : this() {
        this.newInstanceParam = type
        this.newInstanceBitmap = bitmap
    }

    /**
     * 根据两张脸的距离等级之和得出种族代码，部分情况随机
     */
    fun computeRaceCode() :Int{
        //默认 都不是
        var raceCode: Int  = 4

        // Levels are turned into Float so the when below can compare their sum with float
        // literals. For example, levels 2 and 3 sum to 5f.
        val valueOne : Float = AppUtils2.getDarknessGroup(distanceOne).toFloat()
        val valueTwo : Float = AppUtils2.getDarknessGroup(distanceTwo).toFloat()
        val valueThree : Float = valueOne + valueTwo
        // The two levels from getDarknessGroup are summed and only sums 2 to 7 change the
        // result. Any other sum keeps the default code 4. For example, levels 1 and 1 give 2 and
        // code 1, and levels 2 and 2 give 4 and code 2.
        when (valueThree) {
            2f -> {
                raceCode = 1
            }
            3f -> {
                // Only results 0 and 1 of Random.nextInt are mapped. Any other result leaves raceCode at
                // 4. The same holds for every Random.nextInt call below.
                val raceCodeRandom : Int = Random.nextInt(3)
                when (raceCodeRandom) {
                    0 -> {
                        raceCode = 2
                    }
                    1 -> {
                        raceCode = 1
                    }
                }
            }
            4f -> {
                // A sum of 4 from unequal levels, such as 1 and 3, takes the Random.nextInt branch. Equal
                // levels (2 and 2) always give 2.
                if (valueOne != valueTwo) {
                    val raceCodeRandom : Int = Random.nextInt(3)
                    when (raceCodeRandom) {
                        0 -> {
                            raceCode = 2
                        }
                        1 -> {
                            raceCode = 1
                        }
                    }
                } else {
                    raceCode = 2
                }
            }
            // Sum 5 with a level of 3, such as 2 and 3, picks code 2 or 3 at random. Any other
            // pair, such as 1 and 4, picks 1 or 3. In both cases the third Random result leaves 4.
            5f -> {
                if (valueOne == 3.toFloat() || valueTwo == 3.toFloat()) {
                    val raceCodeRandom : Int = Random.nextInt(3)
                    when (raceCodeRandom) {
                        0 -> {
                            raceCode = 2
                        }
                        1 -> {
                            raceCode = 3
                        }
                    }
                } else {
                    val raceCodeRandom : Int = Random.nextInt(3)
                    when (raceCodeRandom) {
                        0 -> {
                            raceCode = 1
                        }
                        1 -> {
                            raceCode = 3
                        }
                    }
                }
            }
            // Unequal pairs such as 2 and 4 give code 2 half the time and keep 4 otherwise. Only
            // the pair 3 and 3 gives a fixed code 3.
            6f -> {
                if (valueOne != valueTwo) {
                    val raceCodeRandom : Int = Random.nextInt(2)
                    when (raceCodeRandom) {
                        0 -> {
                            raceCode = 2
                        }
                        1 -> {
                            //不动
                        }
                    }
                } else {
                    raceCode = 3
                }
            }
            // Sum 7 gives code 3 half the time and keeps 4 otherwise.
            7f -> {
                val raceCodeRandom : Int = Random.nextInt(2)
                when (raceCodeRandom) {
                    0 -> {
                        raceCode = 3
                    }
                    1 -> {
                        //不动
                    }
                }
            }
            else -> {

            }
        }
        // Because of the Random calls, calling this twice for the same two faces can return
        // different codes.
        return raceCode
    }

    /**
     * 两张脸的比例之和与 7.7 的差值分为三档
     */
    fun computeRatioCategory() : Int{
        val categoryValue = (ratioOne + ratioTwo).toDouble()

        // The distance from 7.7 picks the category. Ratios 3.9 and 4.0 sum to 7.9 and give 0.2, so
        // 1. A sum of 8.4 gives 0.7, so 2. Two failed ratios of 0 give 7.7, so 3. Exactly 0.6
        // still counts as 1 because the range is inclusive, while exactly 0.8 falls to 3.
        val minus : Double = Math.abs(categoryValue - 7.7)
        return when {
            minus in 0.0..0.6 -> 1
            minus > 0.6 && minus < 0.8 -> 2
            else -> 3
        }
    }


    /**
     * Gathers eye, upper-brow and nose contours of one face in a fixed order: left eye, right eye,
     * left brow, right brow, nose bridge, nose bottom. It then hands them to the overlay view with
     * the bitmap size so the view can draw them. When a detector is given, curBitmap must be
     * non-null, because its width is read with !!.
     */
    private fun collectContourPoints(face: FirebaseVisionFace,curBitmap:Bitmap?,detector:DetectorFaceView?) {
        pointsList?.clear()
        //左眼轮廓
        val leftEyeContour=face.getContour(FirebaseVisionFaceContour.LEFT_EYE)
        val leftEyePoints=leftEyeContour.points
        //右眼轮廓
        val rightEyeContour=face.getContour(FirebaseVisionFaceContour.RIGHT_EYE)
        val rightEyePoints=rightEyeContour.points
        //左眉上沿
        val leftBrowContour=face.getContour(FirebaseVisionFaceContour.LEFT_EYEBROW_TOP)
        val leftBrowPoints=leftBrowContour.points

        //右眉上沿
        val rightBrowContour=face.getContour(FirebaseVisionFaceContour.RIGHT_EYEBROW_TOP)
        val rightBrowPoints=rightBrowContour.points

        //鼻梁与鼻底
        val noseBridgeContour=face.getContour(FirebaseVisionFaceContour.NOSE_BRIDGE)
        val noseBridgePoints=noseBridgeContour.points
        val noseBottomContour=face.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM)
        val noseBottomPoints=noseBottomContour.points

        pointsList?.add(leftEyePoints!!)
        pointsList?.add(rightEyePoints)
        pointsList?.add(leftBrowPoints)
        pointsList?.add(rightBrowPoints)
        pointsList?.add(noseBridgePoints)
        pointsList?.add(noseBottomPoints)

        if (detector != null) {
            detector.setPointsList(pointsList,curBitmap?.width!!,curBitmap.height)
        }
    }

    /**
     * The stored value comes from the colour of a crop, not from a length. The crop starts at the
     * left-eye landmark, is as wide as the eye distance, and is as tall as the vertical gap to the
     * third nose-bottom point. The value is written only inside the callback passed to builder.generate:
     * type 1 goes to distanceOne, any other type to distanceTwo.
     */
    private fun measureEyeSpacing(face: FirebaseVisionFace, curBitmap: Bitmap,type:Int) {
        // A missing landmark or contour throws through one of the !! calls below. The error is
        // reported and neither distance field is touched.
        try {
            val pointsNose=face.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM)?.points
            val leftEye =
                face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE)?.position
            val rightEye =
                face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE)?.position
            // Euclidean distance between the eye landmarks. For example, eyes at (100,200) and
            // (160,208) give sqrt(3600+64), about 60.5, which becomes a crop width of 60.
            val eyeDistance = sqrt(
                (leftEye?.x!! - rightEye?.x!!).toDouble().pow(2.0) + (leftEye.y!! - rightEye.y!!).toDouble().pow(2.0)).toFloat()

            val leftEyePoint=Point(leftEye.x.toInt(),leftEye.y.toInt())

            //取鼻梁高度
            val bridgeH = abs(leftEye.y-pointsNose?.get(2)!!.y)
            // 根据裁剪区域的颜色计算距离值
            val builder=Palette.from(ImageUtils.cropBitmap(curBitmap,leftEyePoint, eyeDistance.toInt(), bridgeH.toInt()))
            if(builder!=null){
                // Limits the palette to 24 colours before the dominant swatch is picked.
                builder.maximumColorCount(24)
                // generate with a listener runs in the background, so this method returns before
                // the distance field is written.
                builder.generate(object:Palette.PaletteAsyncListener{
                    override fun onGenerated(palette: Palette?) {
                        val result=palette?.dominantSwatch
                        val resultInt= result?.rgb?.toInt()
                        if(resultInt!=null){
                            if(type==1){
                                distanceOne = ImageUtils.colorToFloat(resultInt, -1)
                            }else{
                                distanceTwo= ImageUtils.colorToFloat(resultInt, -1)
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            MobclickAgent.reportError(mActivity, e.message)
        }
    }

    /**
     * The ratio is (eye distance + distance between the third points of the two lower-brow
     * contours) divided by the distance between the first and third nose-bottom points. For
     * example, (60 + 70) / 20 = 6.5. Any exception, such as a missing contour, is reported and
     * gives 0. If the two nose points coincide, the Double division gives infinity instead of
     * throwing.
     */
    private fun computeFaceRatio(face: FirebaseVisionFace): Float {
        return try {
            val pointsNose=face.getContour(FirebaseVisionFaceContour.NOSE_BOTTOM)?.points
            val leftBrowContour=face.getContour(FirebaseVisionFaceContour.LEFT_EYEBROW_BOTTOM)
            val rightBrowContour=face.getContour(FirebaseVisionFaceContour.RIGHT_EYEBROW_BOTTOM)

            val faceHeight= sqrt((pointsNose?.get(2)?.x!! - pointsNose[0].x!!).toDouble().pow(2)+(pointsNose[2].y!!
                -pointsNose[0].y!!).toDouble().pow(2))

            val leftEye =
                face.getLandmark(FirebaseVisionFaceLandmark.LEFT_EYE)?.position
            val rightEye =
                face.getLandmark(FirebaseVisionFaceLandmark.RIGHT_EYE)?.position

            val browDivision= sqrt(
                (leftBrowContour.points[2].x!! - rightBrowContour.points[2].x!!).toDouble().pow(2.0)
                        +(leftBrowContour.points[2].y!! - rightBrowContour.points[2].y!!).toDouble().pow(2.0)).toFloat()

            val eyeWidth= sqrt((leftEye?.x!! - rightEye?.x!!).toDouble().pow(2)+(leftEye.y!! - rightEye.y!!).toDouble().pow(2))

            (eyeWidth.toFloat()+browDivision).toDouble().div(faceHeight).toFloat()
        } catch (e: Exception) {
            MobclickAgent.reportError(mActivity, e.message)
            0f
        }
    }

    /**
     * Resets the race list to its collapsed state and then expands the sub-list of the flag that
     * is set. The top-level items hidden in each expanded state are the ones that belong below the
     * opened list. Sub-option highlights are cleared to color585858, but raceIndex keeps its
     * value.
     */
    private fun updateRaceViews() {
        //隐藏全部选择条目
        ll_white_race.visibility = View.GONE
        ll_asian.visibility = View.GONE
        ll_hispanic_american.visibility = View.GONE
        tv_hispanic_american.visibility = View.VISIBLE
        tv_black.visibility = View.VISIBLE
        tv_other.visibility= View.VISIBLE
        tv_black.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        tv_other.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        //显示被选中的
        if (whiteRaceSelected) {
            asianSelected = false
            hispanicSelected = false

            ll_white_race.visibility = View.VISIBLE
            tv_caucasian.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_middle_east.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_north_cafrican.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))

            tv_hispanic_american.visibility = View.GONE
            tv_black.visibility=View.GONE
            tv_other.visibility=View.GONE
        }
        if (asianSelected) {
            whiteRaceSelected = false
            hispanicSelected = false

            ll_asian.visibility = View.VISIBLE
            tv_east_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_southeast_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_south_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))

            tv_hispanic_american.visibility = View.GONE
            tv_black.visibility=View.GONE
            tv_other.visibility=View.GONE
        }
        // tv_hispanic_american stays visible here, unlike in the other two blocks, because it is
        // the item that toggles this list.
        if (hispanicSelected) {
            whiteRaceSelected = false
            asianSelected = false

            ll_hispanic_american.visibility = View.VISIBLE
            tv_hispanic.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_latin_american.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))

            tv_black.visibility=View.GONE
            tv_other.visibility=View.GONE
        }
    }

    /**
     * Type 2 fills the first slot and type 3 the second, the same codes the photo slots pass to
     * MainActivity.camera. Any other type, including null, is ignored.
     */
    fun setHeadBitmap(type:Int?,bitmap:Bitmap?){
        when(type){
            2-> {
                headOneBitmap=bitmap
                loadHeadOne()
            }
            3->{
                headTwoBitmap=bitmap
                loadHeadTwo()
            }
        }
    }

    fun loadHeadOne(){
        // Skipped when there is no bitmap or the view is not created yet. bindListeners calls it
        // again for the bitmap set in initView.
        if (headOneBitmap != null
            && view != null
        ) {
            // The displayed image is circle-cropped, and the listener also replaces headOneBitmap
            // with that cropped result scaled to ImageUtils.targetSize, so detection later runs on
            // the cropped copy.
            Glide.with(mActivity)
                .asBitmap()
                .load(headOneBitmap)
                .transform(CircleCrop())
                .listener(object :RequestListener<Bitmap?>{
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        headOneBitmap=ImageUtils.scaleBitmap(resource!!,ImageUtils.targetSize())
                        // Returning false lets Glide go on to set the resource into iv_head_one.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure headOneBitmap keeps the uncropped bitmap, and false leaves
                        // error handling to Glide.
                        return false
                    }

                }).into(iv_head_one)
        }
    }

    /**
     * Same as loadHeadOne for the second slot, iv_head_two and headTwoBitmap.
     */
    fun loadHeadTwo(){
        if (headTwoBitmap != null
            && view != null
        ) {
            Glide.with(mActivity)
                .asBitmap()
                .load(headTwoBitmap)
                .transform(CircleCrop())
                .listener(object :RequestListener<Bitmap?>{
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        headTwoBitmap=ImageUtils.scaleBitmap(resource!!,ImageUtils.targetSize())
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(iv_head_two)
        }
    }

    /**
     * Runs from initData. It first shows any photo already set, then wires every click handler of
     * the screen.
     */
    fun bindListeners() {
        loadHeadOne()
        loadHeadTwo()

        // Same action as onBackPressedSupport: record the event and pop back to MainFragment.
        iv_toolbar_left.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_back")
            popTo(MainFragment::class.java,false)
        }

        iv_next.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_next")
            // Both photos are required before the ad. Scanning starts only from onClosed,
            // which reads the bitmaps again at that moment.
            if (headOneBitmap != null
                && headTwoBitmap != null
            ) {

                val callback: AdCallback = object : AdCallback {
                    override fun onClosed() {
                        startScanAnimations(headOneBitmap!!, headTwoBitmap!!)
                    }
                }
                // The ad is shown through the fragment manager. The scan starts only when its
                // onClosed callback fires.
                AdController.getInstance().loadAd(
                    fragmentManager,
                    callback
                )
            } else {
                Toast.makeText(
                    mActivity, getString(R.string.not_select_photo),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Fades the popup out over 2000 ms, reversing what the fade-in in startScanAnimations did.
        // The overlays are cleared at the start, and Next, the tip and the photo slots come back
        // at the end. Animation errors are reported and not rethrown.
        iv_close.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_close")
            try {
                rl_popupwindow.animate()
                    .alpha(0f)
                    .setDuration(2000)
                    .setListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {
                                iv_close?.visibility = View.GONE
                                detector_one?.clear()
                                detector_two?.clear()
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                iv_next?.visibility = View.VISIBLE
                                tv_tip?.visibility = View.VISIBLE
                                rl_first_phone?.isEnabled=true
                                rl_two_phone?.isEnabled=true
                            }

                            override fun onAnimationCancel(animation: Animator?) {}
                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                    .start()
            } catch (e: Exception) {
                MobclickAgent.reportError(
                    mActivity,
                    "babyPrediction animation error" + e.message
                )
            }
        }

        // Codes 2 and 3 match the slots in setHeadBitmap.
        rl_first_phone.setOnClickListener {
            (mActivity as MainActivity).camera(2)
        }

        rl_two_phone.setOnClickListener {
            (mActivity as MainActivity).camera(3)
        }

        // Each top-level item toggles its own flag, and updateRaceViews then works out which
        // sub-list is shown.
        tv_white_race.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_white_race")
            whiteRaceSelected = !whiteRaceSelected
            updateRaceViews()
        }

        tv_asian.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_asian")
            asianSelected = !asianSelected
            updateRaceViews()
        }

        tv_hispanic_american.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_hispanic_american")
            hispanicSelected = !hispanicSelected
            updateRaceViews()
        }

        //0~10
        //白色人种
        tv_caucasian.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_caucasian")
            // The white sub-options set raceIndex 1 to 3. The tapped item gets color802AE5 and its
            // siblings color585858, and later groups follow the same pattern.
            raceIndex = 1
            tv_caucasian.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_middle_east.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_north_cafrican.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_middle_east.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_middle_east")
            raceIndex = 2
            tv_caucasian.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_middle_east.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_north_cafrican.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_north_cafrican.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_north_cafrican")
            raceIndex = 3
            tv_caucasian.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_middle_east.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_north_cafrican.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
        }
        //亚洲人种
        tv_east_asia.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_east_asia")
            // The Asian sub-options set raceIndex 4 to 6.
            raceIndex = 4
            tv_east_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_southeast_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_south_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_southeast_asia.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_southeast_asia")
            raceIndex = 5
            tv_east_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_southeast_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_south_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_south_asia.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_south_asia")
            raceIndex = 6
            tv_east_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_southeast_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_south_asia.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
        }
        //西班牙人种
        tv_hispanic.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_hispanic")
            // The Hispanic sub-options set raceIndex 7 and 8.
            raceIndex = 7
            tv_hispanic.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_latin_american.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_latin_american.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_latin_american")
            raceIndex = 8
            tv_hispanic.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_latin_american.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
        }
        //其它
        tv_black.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_black")
            // The two remaining top-level items act directly as options 9 and 10 and have no
            // sub-list.
            raceIndex = 9
            tv_black.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
            tv_other.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
        }
        tv_other.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_other")
            raceIndex = 10
            tv_black.setTextColor(ContextCompat.getColor(mActivity, R.color.color585858))
            tv_other.setTextColor(ContextCompat.getColor(mActivity, R.color.color802AE5))
        }

        // Checks run in order: a failed scan shows the unrecognized-face toast, then a missing
        // raceIndex shows the choose-race toast. Only after both pass is the ad shown, and
        // startAnalysis runs when it closes.
        iv_ok.setOnClickListener {
            MobclickAgent.onEvent(mActivity, "baby_ok")
            if (!faceUnrecognized) {
                if (raceIndex != 0) {
                    val callback: AdCallback =
                        object : AdCallback {
                            override fun onClosed() {
                                startAnalysis()
                            }
                        }
                    AdController.getInstance().loadAd(
                        fragmentManager,
                        callback
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.choose_baby_race),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.unable_recognize_face),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onLazyLoad() {
    }

    /**
     * The listeners are bound here, after super.initData has run.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 初始化点击事件
        bindListeners()
    }


    /**
     * Builds the result bundle from the current field values: the ratio category under "005",
     * raceIndex under "006" and the race code under "007". It then opens BabyResultFragment with
     * it.
     */
    private fun startAnalysis(){
        var ratioCategory: Int = computeRatioCategory()
        var raceCode: Int = computeRaceCode()
        var bundle: Bundle = Bundle()
        bundle.putInt("005", ratioCategory)
        bundle.putInt("006", raceIndex)
        bundle.putInt("007", raceCode)

        start(BabyResultFragment.newInstance(bundle))
    }


    private fun startScanAnimations(firstBitmap : Bitmap, secondBitmap:Bitmap) {
        // Cleared first so that a failure from an earlier scan does not block iv_ok after this one
        // succeeds.
        faceUnrecognized = false
        iv_scan_one.visibility = View.VISIBLE
        iv_scan_two.visibility = View.VISIBLE
        iv_scan_one.startAnimation(scanAnimationOne)
        iv_scan_two.startAnimation(scanAnimationTwo)

        lav_one.playAnimation()
        lav_two.playAnimation()

        // Detection is chained: the second photo is detected only after a face is found in the
        // first. A failure on either photo sets faceUnrecognized. In that case the popup never
        // fades in and stopScan ends the scan animations.
        BeautyFaceDetector.getInstance().detectLandmarks(firstBitmap, object : FaceDetectListener {
            override fun onError(errorCode:Int) {
                detector_one?.clear()
                faceUnrecognized = true
                stopScan()
            }

            override fun onFaceDetected(firebaseVisionFace: FirebaseVisionFace) {
                //第一张脸部 图片识别
                collectContourPoints(firebaseVisionFace, firstBitmap, detector_one)
                ratioOne = computeFaceRatio(firebaseVisionFace)
                measureEyeSpacing(firebaseVisionFace,firstBitmap,1)
                //开始图片2 识别
                BeautyFaceDetector.getInstance().detectLandmarks(secondBitmap, object : FaceDetectListener {
                    override fun onError(errorCode: Int) {
                        detector_two?.clear()
                        faceUnrecognized = true
                        stopScan()
                    }

                    override fun onFaceDetected(firebaseVisionFace: FirebaseVisionFace) {
                        //第二张脸
                        collectContourPoints(firebaseVisionFace, secondBitmap, detector_two)
                        ratioTwo = computeFaceRatio(firebaseVisionFace)
                        measureEyeSpacing(firebaseVisionFace,secondBitmap,2)

                        // Waits 3000 ms and then fades the popup in over 2000 ms. Every view is
                        // reached with ?. because the view hierarchy may be gone by the time the
                        // delayed runnable runs.
                        view?.postDelayed(object : Runnable{
                            override fun run() {
                                rl_popupwindow?.animate()?.alpha(1f)?.setDuration(2000)
                                    ?.setListener(object : Animator.AnimatorListener {
                                        // Hides Next and the tip, stops the scan visuals and
                                        // disables both photo slots, so the photos cannot change
                                        // while the popup is shown. iv_close re-enables them.
                                        override fun onAnimationStart(animation: Animator?) {
                                            iv_next?.visibility = View.GONE
                                            tv_tip?.visibility = View.GONE
                                            iv_scan_one?.clearAnimation()
                                            iv_scan_two?.clearAnimation()
                                            iv_scan_one?.let {
                                                it.visibility = View.GONE
                                            }
                                            iv_scan_two?.let {
                                                it.visibility = View.GONE
                                            }
                                            rl_first_phone?.isEnabled = false
                                            rl_two_phone?.isEnabled = false
                                            lav_one?.cancelAnimation()
                                            lav_two?.cancelAnimation()
                                        }

                                        override fun onAnimationEnd(animation: Animator?) {
                                            // The close button appears only after the fade-in has
                                            // finished.
                                            iv_close?.visibility = View.VISIBLE
                                        }

                                        override fun onAnimationCancel(animation: Animator?) {
                                        }

                                        override fun onAnimationRepeat(animation: Animator?) {
                                        }
                                    })
                                    ?.start()
                            }

                        },3000)
                    }
                })
            }
        })
    }


    /**
     * After a failed scan: stops the scan lines and animations. Next and the photo slots stay
     * usable, so new photos can be scanned.
     */
    private fun stopScan() {
        iv_scan_one.clearAnimation()
        iv_scan_two.clearAnimation()
        iv_scan_one.visibility = View.GONE
        iv_scan_two.visibility = View.GONE
        // Next and the photo slots are left as they are, so a new scan can be started.
        lav_one.cancelAnimation()
        lav_two.cancelAnimation()
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_baby_prediction


    /**
     * Returning true consumes the back press after popping to MainFragment.
     */
    override fun onBackPressedSupport(): Boolean {
        MobclickAgent.onEvent(mActivity, "baby_back")
        popTo(MainFragment::class.java,false)
        return true
    }

    override fun onDestroyView() {
        // The bitmap is recycled only if it is not already recycled, and then nulled so
        // loadHeadOne and loadHeadTwo skip it afterwards.
        if(headOneBitmap != null && !headOneBitmap!!.isRecycled){
            headOneBitmap?.recycle()
            headOneBitmap = null
        }
        if(headTwoBitmap != null && !headTwoBitmap!!.isRecycled){
            headTwoBitmap?.recycle()
            headTwoBitmap = null
        }

        // Clears the contour overlays before the views go away.
        detector_one.clear()
        detector_two.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        rl_popupwindow.clearAnimation()
        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        iv_toolbar_left.setImageResource(R.drawable.ic_back)
        tv_toolbar_title.text = getString(R.string.baby_prediction)

        Glide.with(mActivity)
            .load(R.drawable.baby_prediction_next)
            .transform(CircleCrop())
            .into(iv_next)

        // Applies the constructor arguments: type 2 goes to the first slot, type 3 to the second,
        // and anything else leaves both empty.
        when(newInstanceParam){
            2->headOneBitmap=newInstanceBitmap
            3->headTwoBitmap=newInstanceBitmap
        }
        // Posted so it runs after layout, when the head and scan views have real top and bottom
        // values.
        view?.post(object :Runnable{
            override fun run() {
                //扫描线从头像上方移动到头像下方
                val firstHeadTop=iv_head_one.top.toFloat()
                val firstScanDivision=iv_scan_one.bottom-iv_scan_one.top
                val firstFromOffSet=firstHeadTop - firstScanDivision
                val firstHeadBottom=iv_head_one.bottom.toFloat()
                val firstToOffSet=firstHeadBottom + firstScanDivision
                scanAnimationOne = TranslateAnimation(0f, 0f, firstFromOffSet, firstToOffSet)
                // Each pass takes 2000 ms and repeats until clearAnimation is called, either in
                // stopScan or when the popup starts fading in.
                scanAnimationOne?.duration = 2000
                scanAnimationOne?.repeatCount = Animation.INFINITE

                val secondHeadTop=iv_head_two.top.toFloat()
                val secondScanDivision=iv_scan_two.bottom-iv_scan_two.top
                val secondFromOffSet=secondHeadTop - secondScanDivision
                val secondHeadBottom=iv_head_two.bottom.toFloat()
                val secondToOffSet=secondHeadBottom + secondScanDivision
                scanAnimationTwo = TranslateAnimation(0f, 0f, secondFromOffSet, secondToOffSet)
                scanAnimationTwo?.duration = 2000
                scanAnimationTwo?.repeatCount = Animation.INFINITE
            }

        })
    }

}
