/*
 * Share target picker. initView hides the rows for three apps that ShareUtils reports as not
 * installed. A tap on any remaining row, including the others row, which is never hidden here,
 * goes to the inherited listener, if set, before the dialog dismisses. A tap outside also closes
 * it, without notifying the listener.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;

import unnamed.BaseDialogFragment;
import unnamed.ShareUtils;

public class ShareDialogFragment extends BaseDialogFragment {

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    @OnClick({R.id.rl_ins, R.id.rl_facebook, R.id.rl_twitter, R.id.rl_others})
    public void click(View view) {
        if (listener != null) {
            listener.onOptionClick(this, view);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
    }

    @BindView(R.id.rl_facebook)
    public RelativeLayout rlFacebook;
    @BindView(R.id.rl_twitter)
    public RelativeLayout rlTwitter;
    @BindView(R.id.rl_ins)
    public RelativeLayout rlIns;

    /**
     * Each check is independent, so any mix of the three rows can be hidden; GONE takes a row out
     * of layout instead of leaving a blank space.
     */
    @Override
    public void initView() {
        // hide share targets whose app is not installed
        if(!ShareUtils.isAppInstalled(getContext(), "com.facebook.katana")) {
            rlFacebook.setVisibility(View.GONE);
        }

        if(!ShareUtils.isAppInstalled(getContext(), "com.instagram.android")) {
            rlIns.setVisibility(View.GONE);
        }

        if(!ShareUtils.isAppInstalled(getContext(), "com.twitter.android")) {
            rlTwitter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_share;
    }

}
