/*
 * Asks whether to save as a video or a picture. Either row passes the tapped view to the inherited
 * listener, if one is set, and then dismisses the dialog; the caller tells the choice apart by
 * view id.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;

import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;

import unnamed.BaseDialogFragment;

public class SaveDialogFragment extends BaseDialogFragment {

    public static SaveDialogFragment newInstance() {
        return new SaveDialogFragment();
    }

    @OnClick({R.id.rl_video, R.id.rl_pic})
    public void click(View view) {
        if (listener != null) {
            listener.onOptionClick(this, view);
        }
        dismiss();
    }

    /**
     * Done in onStart because the Dialog exists by then; a tap outside closes the dialog without
     * reporting any option.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_save;
    }
}
