/*
 * Extension getters on Fragment for the views of layout fragment_beauty_selete; each one looks its
 * view up by id in the fragment's root on every access. Many names match the getters in the
 * fragment_baby_prediction package and read the same R.id entries, so importing the same name from
 * both packages makes the call ambiguous.
 */
package kotlinx.android.synthetic.main.fragment_beauty_selete

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.belrivio.me.R
import com.belrivio.me.weight.DetectorFaceView

// View accessors of layout fragment_beauty_selete (what the kotlin-android-extensions plugin generated).
val Fragment.iv_toolbar_left: ImageView get() = requireView().findViewById(R.id.iv_toolbar_left)
val Fragment.tv_toolbar_title: TextView get() = requireView().findViewById(R.id.tv_toolbar_title)
val Fragment.iv_head_one: ImageView get() = requireView().findViewById(R.id.iv_head_one)
val Fragment.iv_head_two: ImageView get() = requireView().findViewById(R.id.iv_head_two)
val Fragment.iv_scan_one: ImageView get() = requireView().findViewById(R.id.iv_scan_one)
val Fragment.iv_scan_two: ImageView get() = requireView().findViewById(R.id.iv_scan_two)
val Fragment.lav_one: LottieAnimationView get() = requireView().findViewById(R.id.lav_one)
val Fragment.lav_two: LottieAnimationView get() = requireView().findViewById(R.id.lav_two)
val Fragment.detector_one: DetectorFaceView get() = requireView().findViewById(R.id.detector_one)
val Fragment.detector_two: DetectorFaceView get() = requireView().findViewById(R.id.detector_two)
val Fragment.rl_first_phone: RelativeLayout get() = requireView().findViewById(R.id.rl_first_phone)
val Fragment.rl_two_phone: RelativeLayout get() = requireView().findViewById(R.id.rl_two_phone)
val Fragment.iv_next: ImageView get() = requireView().findViewById(R.id.iv_next)
/**
 * tv_tip1, ll_progress, progress and tv_progress exist only in this package; like the rest, they
 * throw when the fragment has no view or the id is absent.
 */
val Fragment.tv_tip1: TextView get() = requireView().findViewById(R.id.tv_tip1)
val Fragment.ll_progress: LinearLayout get() = requireView().findViewById(R.id.ll_progress)
/**
 * A ProgressBar-typed getter, so a view of another class under this id fails the cast on access.
 */
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.tv_progress: TextView get() = requireView().findViewById(R.id.tv_progress)
