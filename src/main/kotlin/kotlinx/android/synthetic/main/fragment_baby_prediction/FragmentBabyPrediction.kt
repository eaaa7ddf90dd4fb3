/*
 * Gives fragments shortcut properties that find the views of the fragment_baby_prediction layout
 * by id. Each property is an extension getter on Fragment that searches the fragment's root view
 * at the moment of access. They work only while the fragment has a view, because requireView
 * throws IllegalStateException before onCreateView and after onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_baby_prediction

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.belrivio.me.R
import com.belrivio.me.weight.DetectorFaceView

// View accessors of layout fragment_baby_prediction (what the kotlin-android-extensions plugin generated).
val Fragment.iv_toolbar_left: ImageView get() = requireView().findViewById(R.id.iv_toolbar_left)
/**
 * Each access calls requireView and findViewById again and caches nothing, so a getter used inside
 * a loop repeats the tree search every time.
 */
val Fragment.tv_toolbar_title: TextView get() = requireView().findViewById(R.id.tv_toolbar_title)
val Fragment.iv_head_one: ImageView get() = requireView().findViewById(R.id.iv_head_one)
val Fragment.iv_head_two: ImageView get() = requireView().findViewById(R.id.iv_head_two)
val Fragment.iv_scan_one: ImageView get() = requireView().findViewById(R.id.iv_scan_one)
val Fragment.iv_scan_two: ImageView get() = requireView().findViewById(R.id.iv_scan_two)
/**
 * The declared type is checked on access: if the view with this id is not a LottieAnimationView,
 * the getter throws ClassCastException.
 */
val Fragment.lav_one: LottieAnimationView get() = requireView().findViewById(R.id.lav_one)
val Fragment.lav_two: LottieAnimationView get() = requireView().findViewById(R.id.lav_two)
/**
 * The id must exist in whatever layout the fragment inflated; otherwise the null that findViewById
 * gives fails the non-null return type with NullPointerException.
 */
val Fragment.detector_one: DetectorFaceView get() = requireView().findViewById(R.id.detector_one)
val Fragment.detector_two: DetectorFaceView get() = requireView().findViewById(R.id.detector_two)
val Fragment.rl_first_phone: RelativeLayout get() = requireView().findViewById(R.id.rl_first_phone)
val Fragment.rl_two_phone: RelativeLayout get() = requireView().findViewById(R.id.rl_two_phone)
val Fragment.iv_next: ImageView get() = requireView().findViewById(R.id.iv_next)
val Fragment.tv_tip: TextView get() = requireView().findViewById(R.id.tv_tip)
/**
 * These getters extend any Fragment, not just the one that uses this layout; on another fragment
 * they search that fragment's views for the same id.
 */
val Fragment.rl_popupwindow: RelativeLayout get() = requireView().findViewById(R.id.rl_popupwindow)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.iv_ok: ImageView get() = requireView().findViewById(R.id.iv_ok)
val Fragment.tv_white_race: TextView get() = requireView().findViewById(R.id.tv_white_race)
val Fragment.ll_white_race: LinearLayout get() = requireView().findViewById(R.id.ll_white_race)
val Fragment.tv_caucasian: TextView get() = requireView().findViewById(R.id.tv_caucasian)
val Fragment.tv_middle_east: TextView get() = requireView().findViewById(R.id.tv_middle_east)
val Fragment.tv_north_cafrican: TextView get() = requireView().findViewById(R.id.tv_north_cafrican)
val Fragment.tv_asian: TextView get() = requireView().findViewById(R.id.tv_asian)
val Fragment.ll_asian: LinearLayout get() = requireView().findViewById(R.id.ll_asian)
val Fragment.tv_east_asia: TextView get() = requireView().findViewById(R.id.tv_east_asia)
val Fragment.tv_southeast_asia: TextView get() = requireView().findViewById(R.id.tv_southeast_asia)
val Fragment.tv_south_asia: TextView get() = requireView().findViewById(R.id.tv_south_asia)
/**
 * Ids come from com.belrivio.me.R, whose id alias points at R$id, so an id missing from R$id
 * breaks compilation here instead of failing at runtime.
 */
val Fragment.tv_hispanic_american: TextView get() = requireView().findViewById(R.id.tv_hispanic_american)
val Fragment.ll_hispanic_american: LinearLayout get() = requireView().findViewById(R.id.ll_hispanic_american)
val Fragment.tv_hispanic: TextView get() = requireView().findViewById(R.id.tv_hispanic)
val Fragment.tv_latin_american: TextView get() = requireView().findViewById(R.id.tv_latin_american)
val Fragment.tv_black: TextView get() = requireView().findViewById(R.id.tv_black)
val Fragment.tv_other: TextView get() = requireView().findViewById(R.id.tv_other)
