// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a single host activity whose
// screens are fragments in one container, navigated with real androidx fragment transactions.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {
    private int containerId;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        this.containerId = containerId;
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment top = (Fragment) getTopFragment();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Starts toFragment in place of the top one, which leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStackImmediate();
        }
        start(toFragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** Pops the fragments above the last one of the given class, and that one too when includeTarget. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getSupportFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public ISupportFragment getTopFragment() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count == 0) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
        return fragment instanceof ISupportFragment ? (ISupportFragment) fragment : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /** The top fragment sees a back press first; when it does not handle it, onBackPressedSupport runs. */
    @Override
    public void onBackPressed() {
        ISupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
