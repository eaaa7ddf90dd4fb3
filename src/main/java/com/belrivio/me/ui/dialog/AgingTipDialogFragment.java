/*
 * Shows a yes/no dialog that the back key cannot close. Either button passes the tapped view to
 * the inherited listener, if one is set, and then dismisses the dialog. onCreateDialog adds a key
 * listener that consumes back-key presses.
 */
package com.belrivio.me.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;

import unnamed.BaseDialogFragment;

public class AgingTipDialogFragment extends BaseDialogFragment {

    public static AgingTipDialogFragment newInstance() {
        return new AgingTipDialogFragment();
    }

    /**
     * The caller tells yes from no by the view's id; dismiss runs even when no listener is set,
     * and the choice is then simply lost.
     */
    @OnClick({R.id.bt_yes, R.id.bt_no})
    public void click(View view) {
        if (listener != null) {
            listener.onOptionClick(this, view);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // 如果返回按键
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_aging_tip;
    }
}
