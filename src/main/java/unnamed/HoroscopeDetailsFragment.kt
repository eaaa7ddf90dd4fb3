/*
 * Shows one sign's horoscope for a chosen period, pairing static sign details with a Firestore
 * document the presenter loads. The static instance factory puts the sign name and period type
 * into the fragment arguments, and initView reads them back before anything that needs them.
 * initView shows or hides the five detail cards, asks the presenter to load the data, then binds
 * the static header at once. showResult later fills the rest from the DocumentSnapshot and closes
 * the loading dialog that initView may have opened.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.facescan.old.scanner.funny.R
import com.google.firebase.firestore.DocumentSnapshot
import com.belrivio.me.R.id as ViewId
import com.belrivio.me.weight.StarBarView

class HoroscopeDetailsFragment : BaseMvpFragment<HoroscopePresenter>(),
    HoroscopeView {
    private var horoscopeName: String? = null
    //1:Today,2:Tomorrow,3:This weekly, 4:This month
    private var type:Int? = null

    companion object {
        /**
         * Both values must travel in the arguments, because initView reads them from there under
         * the keys "name" and "type".
         */
        fun newInstance(name: String,type:Int): HoroscopeDetailsFragment {
            val fragment = HoroscopeDetailsFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_horoscope_details

    override fun createPresenter(): HoroscopePresenter = HoroscopePresenterImpl()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val adManager3 = AdManager3.getInstance()
        // The loading dialog is only opened when isAdsDisabled() returns true, but showResult
        // closes it in every case.
        if (adManager3.isAdsDisabled()) {
            showLoadingDialog(R.string.loading, true)
        }
        arguments?.let {
            horoscopeName = it.getString("name")
            type = it.getInt("type")
        }

        // Type 1 shows the five cards and types 2 to 4 hide them, so only the daily view shows
        // per-area detail; any other value leaves the layout's default visibility.
        if (type==1){
            requireView().findViewById<CardView>(ViewId.cd_view).visibility = View.VISIBLE
            requireView().findViewById<CardView>(ViewId.cd_health).visibility = View.VISIBLE
            requireView().findViewById<CardView>(ViewId.cd_love).visibility = View.VISIBLE
            requireView().findViewById<CardView>(ViewId.cd_wealth).visibility = View.VISIBLE
            requireView().findViewById<CardView>(ViewId.cd_work).visibility = View.VISIBLE
        }else if (type==2||type==3||type==4){
            requireView().findViewById<CardView>(ViewId.cd_view).visibility = View.GONE
            requireView().findViewById<CardView>(ViewId.cd_health).visibility = View.GONE
            requireView().findViewById<CardView>(ViewId.cd_love).visibility = View.GONE
            requireView().findViewById<CardView>(ViewId.cd_wealth).visibility = View.GONE
            requireView().findViewById<CardView>(ViewId.cd_work).visibility = View.GONE
        }
        // Both !! assertions throw if the arguments were missing, so the fragment should be built
        // with newInstance.
        presenter.loadHoroscope(horoscopeName!!, type!!)
        bindHoroscope()
    }

    private fun bindHoroscope() {
        // This header comes from local data and is filled before the presenter returns any result.
        val horoscopeBean = AppUtils2.getHoroscopeBean(horoscopeName!!)
        requireView().findViewById<ImageView>(ViewId.iv_horoscope).setImageResource(horoscopeBean.imagePic)

        requireView().findViewById<TextView>(ViewId.tv_name).text = horoscopeBean.name
        requireView().findViewById<TextView>(ViewId.tv_datatime).text = horoscopeBean.datatime
        requireView().findViewById<TextView>(ViewId.tv_general).text = getString(horoscopeBean.sign)
    }

    override fun showResult(result: DocumentSnapshot) {
        // Unlike the other fields, the health index is not read from the document; it is drawn
        // anew from 90 to 100 on each call.
        view?.findViewById<TextView>(ViewId.tv_health_index)?.text = "Health index: ${RandomUtils.randomInRange(90,100)}%"
        // The stored index is scaled by five, so a moodIndex of 0.8 gives 4.0 stars; a missing
        // field turns into the string "null", and toFloat throws on it.
        view?.findViewById<StarBarView>(ViewId.star_mode)?.starRating = (result.get("moodIndex").toString().toFloat())*5
        view?.findViewById<TextView>(ViewId.tv_lucky_number)?.text = "Lucky number: ${result.get("luckyNumber")}"
        val name =  AppUtils2.getString("Affinities",horoscopeName!!)
        view?.findViewById<TextView>(ViewId.tv_affinities)?.text = name
        view?.findViewById<TextView>(ViewId.tv_lucky_color)?.text = "Lucky color: ${result.get("luckyColour")}"

        // The period type picks which document field becomes the summary, for example type 3 reads
        // "weekTime_describe".
        if (type==1){
            view?.findViewById<TextView>(ViewId.tv_general_summary)?.text = result.get("today_describe").toString()
        }else if (type==2){
            view?.findViewById<TextView>(ViewId.tv_general_summary)?.text = result.get("tomorrow_describe").toString()
        }else if (type==3){
            view?.findViewById<TextView>(ViewId.tv_general_summary)?.text = result.get("weekTime_describe").toString()
        }else if (type==4){
            view?.findViewById<TextView>(ViewId.tv_general_summary)?.text = result.get("monthTime_describe").toString()
        }

        // generalMood must be a map of maps; keys other than the four handled are ignored, and
        // health sets text only because it has no star bar.
        val map = result.data?.get("generalMood") as Map<String,Any>
        map.forEach {
            val value = it.value as Map<String,Any>
            when(it.key){
                "love"->{
                    view?.findViewById<TextView>(ViewId.tv_love)?.text = value["describe"] as String
                    view?.findViewById<StarBarView>(ViewId.star_love)?.starRating = (value["index"].toString().toFloat())*5
                }
                "health"->{
                    view?.findViewById<TextView>(ViewId.tv_health)?.text = value["describe"] as String
                }
                "work"->{
                    view?.findViewById<TextView>(ViewId.tv_work)?.text = value["describe"] as String
                    view?.findViewById<StarBarView>(ViewId.star_work)?.starRating = (value["index"].toString().toFloat())*5
                }
                "wealth"->{
                    view?.findViewById<TextView>(ViewId.tv_wealth)?.text = value["describe"] as String
                    view?.findViewById<StarBarView>(ViewId.star_wealth)?.starRating = (value["index"].toString().toFloat())*5
                }
            }

        }


        // Because every view lookup uses view?., a result that arrives after the view is gone
        // skips the updates but still reaches this call.
        dismissLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
