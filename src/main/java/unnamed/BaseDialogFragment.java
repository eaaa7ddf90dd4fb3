package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * A dialog with its own layout: views bound, then initView. A tapped option goes to the listener;
 * closing it goes to the dismiss listener. scheduleDismiss is where a dialog that closes itself
 * starts its timer.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public OnOptionClickListener listener;
    public OnDismissListener dismissListener;

    public interface OnOptionClickListener {
        void onOptionClick(BaseDialogFragment dialog, View view);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        scheduleDismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void scheduleDismiss() {
    }
}
