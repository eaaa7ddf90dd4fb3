/*
 * Home screen that gives the same click listener to each feature card and to the more button, then
 * routes a tap to a new fragment, to the hosting activity's camera with a feature number, to a
 * horoscope picker dialog, or to the info activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrivio.me.model.bean.HoroscopeBean;
import com.belrivio.me.ui.InfoActivity;
import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.ui.old.FaceHomeFragment;
import com.facescan.old.scanner.funny.R;

/** The home screen: one entry per feature, and the way to About. */
public class MainFragment extends BaseFragment implements View.OnClickListener {
    public static final Factory factory = new Factory();

    public static final class Factory {
        public MainFragment newInstance() {
            return new MainFragment();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each id here needs a matching case in onClick; an id with no case stays clickable but
        // does nothing.
        int[] entries = {R.id.cv_oldme, R.id.cv_baby, R.id.cv_beauty, R.id.cv_cartoon, R.id.cv_christmas,
                R.id.cv_ethnic, R.id.cv_horoscope, R.id.cv_love, R.id.cv_plam, R.id.iv_more};
        for (int id : entries) {
            requireView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Assumes the host is MainActivity; the cast fails under any other activity.
        MainActivity activity = (MainActivity) mActivity;
        int id = view.getId();
        if (id == R.id.cv_oldme) {
            start(FaceHomeFragment.newInstance());
        } else if (id == R.id.cv_baby) {
            start(BabyPredictionFragment.Companion.newInstance(null, null));
        } else if (id == R.id.cv_beauty) {
            start(BeautySelectFragment.Companion.newInstance(null, null));
        } else if (id == R.id.cv_cartoon) {
            // Each of these cards passes its own number to MainActivity.camera, which decides what
            // the camera is for.
            activity.camera(7);
        } else if (id == R.id.cv_christmas) {
            activity.camera(8);
        } else if (id == R.id.cv_ethnic) {
            activity.camera(4);
        } else if (id == R.id.cv_horoscope) {
            HoroscopeSelectDialog dialog = HoroscopeSelectDialog.Companion.newInstance();
            // The dialog is dismissed first, and only the chosen sign's name is passed on to open
            // the tab screen.
            dialog.setListener((HoroscopeBean bean, int position) -> {
                dialog.dismiss();
                start(HoroscopeTabsFragment.Companion.newInstance(bean.getName()));
            });
            dialog.show(getChildFragmentManager(), "horoscope");
        } else if (id == R.id.cv_love) {
            start(LoveHoroscopeFragment.companion.newInstance());
        } else if (id == R.id.cv_plam) {
            start(PalmCameraFragment.Factory.create());
        } else if (id == R.id.iv_more) {
            startActivity(new Intent(mActivity, InfoActivity.class));
        }
    }
}
