/*
 * Tip dialog whose one OK button only dismisses it. tvTip is bound by the generated binding but
 * never written here, so its text is whatever the layout defines; initView only defers to the base
 * class.
 */
package com.belrivio.me.ui.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;

import unnamed.BaseDialogFragment;

public class PlamTipDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_tip)
    public TextView tvTip;

    public static PlamTipDialogFragment newInstance() {
        return new PlamTipDialogFragment();
    }

    @OnClick(R.id.bt_ok)
    public void ok() {
        dismiss();
    }
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_plam_tip;
    }
}
