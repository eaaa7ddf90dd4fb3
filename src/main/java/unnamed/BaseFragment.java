package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A feature screen. Hooks, one name each, in the order they run: getLayoutId (the layout),
 * initView (views bound), initData, then onLazyLoad the first time the screen shows and
 * onFragmentVisible each time it shows (onSupportInvisible when it stops showing).
 */
public abstract class BaseFragment extends SupportFragment {
    public Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        onLazyLoad();
    }

    @Override
    public void onSupportVisible() {
        onFragmentVisible();
    }

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void onLazyLoad() {
    }

    public void onFragmentVisible() {
    }
}
