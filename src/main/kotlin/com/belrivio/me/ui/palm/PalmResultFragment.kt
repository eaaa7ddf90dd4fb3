/*
 * Shows a palm reading passed in through the fragment arguments. newInstance stores the bean under
 * one key, and initView reads it back and fills six text views. Back navigation returns to
 * MainFragment.
 */
package com.belrivio.me.ui.palm

import android.os.Bundle
import android.widget.TextView
import com.belrivio.me.R
import com.belrivio.me.ui.palm.util.PalmResultBean
import unnamed.BaseFragment
import unnamed.MainFragment

/** The palm reading: title and text for the heart, head and life lines. */
class PalmResultFragment : BaseFragment() {

    companion object {
        private const val KEY_RESULT = "palm_result"

        fun newInstance(bean: PalmResultBean): PalmResultFragment {
            val fragment = PalmResultFragment()
            // The bean travels as a Serializable in the arguments Bundle, so it comes back when
            // the system recreates the fragment.
            fragment.arguments = Bundle().apply { putSerializable(KEY_RESULT, bean) }
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return com.facescan.old.scanner.funny.R.layout.fragment_palm_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Throws unless the fragment came from newInstance: requireArguments fails when there are
        // no arguments, and the non-null cast fails when there is no bean.
        val bean = requireArguments().getSerializable(KEY_RESULT) as PalmResultBean
        requireView().findViewById<TextView>(R.id.heart_title).text = bean.heartTitle
        requireView().findViewById<TextView>(R.id.heart_content).text = bean.heartContent
        requireView().findViewById<TextView>(R.id.head_title).text = bean.headTitle
        requireView().findViewById<TextView>(R.id.head_content).text = bean.headContent
        requireView().findViewById<TextView>(R.id.life_title).text = bean.lifeTitle
        requireView().findViewById<TextView>(R.id.life_content).text = bean.lifeContent
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true marks the back press as handled after popping back to MainFragment.
        popTo(MainFragment::class.java, false)
        return true
    }
}
