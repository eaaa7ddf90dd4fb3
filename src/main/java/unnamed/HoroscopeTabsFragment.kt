/*
 * Hosts a four-page horoscope pager for one sign name, with a tab strip and a toolbar title and
 * back button. The name comes from the bundle that newInstance builds, and each detail page gets
 * it along with a period number from 1 to 4. The fragment is registered with EventBus from
 * initData until onDestroy, so MessageEvent codes 6 and 7 can toggle an ad placeholder. After the
 * first layout pass a reward ad is requested, and its onClosed pops back to MainFragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.facescan.old.scanner.funny.R
import com.google.android.material.tabs.TabLayout
import com.belrivio.me.R as MeR
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HoroscopeTabsFragment : BaseFragment() {

    /**
     * Parallel to titles: the page at index i is labelled titles[i], and both lists go to
     * TabPagerAdapter in that order.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    //1.今日 2.明日 3.本周 4.当月

    override fun getLayoutId(): Int {
        return R.layout.fragment_horoscope_details_list
    }

    override fun onLazyLoad() {
    }

    private fun showAdPlaceholder() {
        val adManager = AdManager3.getInstance()
        // This only ever makes the view visible. If no banner is showing, the view keeps its
        // layout visibility until event 6 or 7 arrives.
        if (adManager.isBannerShowing()) {
            requireView().findViewById<View>(MeR.id.tmp_view).visibility = View.VISIBLE
        }
    }

    // Event 6 shows the placeholder view, event 7 hides it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.code) {
            6 -> requireView().findViewById<View>(MeR.id.tmp_view).visibility = View.VISIBLE
            7 -> requireView().findViewById<View>(MeR.id.tmp_view).visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Back does not pop directly: pop runs only from the ad flow's onClosed, so the page stays
        // if that callback never fires.
        requireView().findViewById<ImageView>(MeR.id.iv_toolbar_left).setOnClickListener {
            // Going back waits for the ad flow's onClosed before popping this fragment.
            AdController.getInstance().loadAd(fragmentManager, object : AdCallback {
                override fun onClosed() {
                    pop()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData. Without it the bus would keep calling
        // onMessageEvent on a destroyed fragment, where requireView throws.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(MeR.id.tv_toolbar_title).text = getString(R.string.constellation)

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        EventBus.getDefault().register(this)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the reward ad is requested once, not on every
                // later layout pass.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                AdController.getInstance()
                    .showAward(_mActivity, object : AdCallback {
                        override fun onClosed() {
                            popTo(MainFragment::class.java, false)
                        }
                    })
            }
        })

        // newInstance always stores this key. A fragment created without it fails here on the cast
        // to a non-null String.
        val name = arguments?.get("name") as String

        // Period numbers 1 to 4 follow the order of titles below, so page 0 is Today and page 3 is
        // Month.
        fragments.add(HoroscopeDetailsFragment.newInstance(name, 1))
        fragments.add(HoroscopeDetailsFragment.newInstance(name, 2))
        fragments.add(HoroscopeDetailsFragment.newInstance(name, 3))
        fragments.add(HoroscopeDetailsFragment.newInstance(name, 4))
        titles.add("Today")
        titles.add("Tomorrow")
        titles.add("Week")
        titles.add("Month")

        requireView().findViewById<TabLayout>(MeR.id.tabLayout).setupWithViewPager(requireView().findViewById(MeR.id.order_fragment_vp)) //关联TabLayout和ViewPager
        requireView().findViewById<TabLayout>(MeR.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(MeR.id.tabLayout).newTab().setText(titles[0])
        )
        requireView().findViewById<TabLayout>(MeR.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(MeR.id.tabLayout).newTab().setText(titles[1])
        )
        requireView().findViewById<TabLayout>(MeR.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(MeR.id.tabLayout).newTab().setText(titles[2])
        )
        requireView().findViewById<TabLayout>(MeR.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(MeR.id.tabLayout).newTab().setText(titles[3])
        )
        val mAdapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        requireView().findViewById<ViewPager>(MeR.id.order_fragment_vp).apply {
            adapter = mAdapter
            // With four pages the limit is 3, so all pages stay alive whichever one is current.
            offscreenPageLimit = fragments.size - 1
            currentItem = 0
        }


        // Called after the pager is set up, so the placeholder reflects the banner state at first
        // setup.
        showAdPlaceholder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(name: String): HoroscopeTabsFragment {
            return HoroscopeTabsFragment().apply {
                arguments = Bundle().apply {
                    putString("name", name)
                }
            }
        }
    }
}
