/*
 * Shows the love compatibility result for two signs. newInstance stores the two positions and
 * names as arguments, and initView reads them back. initView fills the header icons and names,
 * then opens horoscope.db through DaoMaster.OpenHelper. That open creates and seeds the table the
 * first time. It then looks up the one row whose first id is the man's position and second id is
 * the woman's, and fills the texts and star bars from it. The helper is closed as soon as the
 * query returns.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivio.me.R$id;
import com.belrivio.me.greendao.HoroscopePairDao;
import com.belrivio.me.model.bean.HoroscopePair;
import com.belrivio.me.weight.StarBarView;
import com.facescan.old.scanner.funny.R;

/**
 * Love compatibility result: the horoscopepair row of the two signs (1-based positions in the
 * order Aquarius ... Capricorn, man first) shown as pairing index, weights, advice, matters and
 * the two star ratings.
 */
public final class HoroscopeResultFragment extends BaseFragment {
    /**
     * Static factory holder. Callers build the fragment through Companion.newInstance so that the
     * argument keys match what initView reads.
     */
    public static final Companion Companion = new Companion();
    private static final String DB_NAME = "horoscope.db";

    public static final class Companion {
        /**
         * The keys written here must match the ones initView reads. A missing int key would read
         * back as 0.
         */
        public final HoroscopeResultFragment newInstance(int manPosition, int womanPosition, String manName, String womanName) {
            HoroscopeResultFragment fragment = new HoroscopeResultFragment();
            Bundle args = new Bundle();
            args.putInt("manPosition", manPosition);
            args.putInt("womanPosition", womanPosition);
            args.putString("manName", manName);
            args.putString("womanName", womanName);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_horoscope_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // requireView throws unless the fragment's view already exists, so initView must run after
        // the view is created.
        View root = requireView();
        ((TextView) root.findViewById(R$id.tv_toolbar_title)).setText(getString(R.string.horoscope_pair_result));
        // The toolbar's left icon pops this fragment.
        root.findViewById(R$id.iv_toolbar_left).setOnClickListener(v -> pop());

        // requireArguments throws if the fragment was created without newInstance's bundle.
        Bundle args = requireArguments();
        String manName = args.getString("manName");
        String womanName = args.getString("womanName");
        ((ImageView) root.findViewById(R$id.iv_horoscope_icon_man)).setImageResource(AppUtils2.getHoroscopeBean(manName).getImagePic());
        ((ImageView) root.findViewById(R$id.iv_horoscope_icon_woman)).setImageResource(AppUtils2.getHoroscopeBean(womanName).getImagePic());
        ((TextView) root.findViewById(R$id.tv_man)).setText(manName);
        ((TextView) root.findViewById(R$id.tv_woman)).setText(womanName);

        // Opening the database the first time runs OpenHelper.onCreate, which creates the table
        // and loads the shipped rows.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(requireContext(), DB_NAME);
        // The order of the ids matters: the man is firstzodiacid and the woman is secondzodiacid,
        // so the pair (1, 2) is a different row from (2, 1). unique returns null when no row
        // matches and throws when more than one does.
        HoroscopePair pair = new DaoMaster(helper.getWritableDb()).newSession().getHoroscopePairDao().queryBuilder()
                .where(HoroscopePairDao.Properties.FirstZodiacId.eq(args.getInt("manPosition")),
                        HoroscopePairDao.Properties.SecondZodiacId.eq(args.getInt("womanPosition")))
                .unique();
        // The row is already loaded, so the helper can be closed before the views are filled.
        helper.close();
        // When no row is found the method returns early, and the pairing, advice and star views
        // keep their layout contents.
        if (pair == null) {
            return;
        }
        ((TextView) root.findViewById(R$id.tv_pairing)).setText(getString(R.string.horoscope_pairing, pair.getAllIndex()));
        ((TextView) root.findViewById(R$id.tvPairName)).setText(getString(R.string.horoscope_weights,
                manName, pair.getFirstWeight(), womanName, pair.getSecondWeight()));
        ((TextView) root.findViewById(R$id.tv_love_advice)).setText(pair.getLoveAdvice());
        ((TextView) root.findViewById(R$id.tv_matters)).setText(pair.getMatterAttention());
        ((StarBarView) root.findViewById(R$id.star_mutual)).setStarRating(pair.getLoveEachOtherIndex());
        ((StarBarView) root.findViewById(R$id.star_forever)).setStarRating(pair.getLongLifeIndex());
    }
}
