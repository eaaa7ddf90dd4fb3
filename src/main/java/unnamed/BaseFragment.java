package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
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
    public void onDestroyView() {
        super.onDestroyView();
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

    public SupportActivity getSupportActivity() {
        return _mActivity;
    }

    public void startFragment(ISupportFragment toFragment) {
        start(toFragment);
    }

    /** Goes back to the screen of the given class (leaving it on the stack unless includeTarget). */
    public void startFragment(Class<?> targetClass, boolean includeTarget) {
        popTo(targetClass, includeTarget);
    }

    public void backTo(Class<?> targetClass, boolean includeTarget) {
        popTo(targetClass, includeTarget);
    }

    public void popToFragment(Class<?> targetClass, boolean includeTarget) {
        popTo(targetClass, includeTarget);
    }

    public void popFragment() {
        pop();
    }
}
