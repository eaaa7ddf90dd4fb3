/*
 * Shows a tip text with an OK button. newInstance stores the text under the "content" argument
 * that initView reads back, so the fragment must be made through it.
 */
package com.belrivio.me.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.facescan.old.scanner.funny.R;

import unnamed.BaseDialogFragment;

/** A message with an OK button. */
public class TipDialogFragment extends BaseDialogFragment {

    public static TipDialogFragment newInstance(String content) {
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_tip;
    }

    @Override
    public void initView() {
        ((TextView) requireView().findViewById(R.id.tv_tip)).setText(getArguments().getString("content"));
        // OK only dismisses; no result goes back to the caller.
        requireView().findViewById(R.id.bt_ok).setOnClickListener(v -> dismiss());
    }
}
