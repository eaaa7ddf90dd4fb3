/*
 * Shows the done layout and closes itself: scheduleDismiss posts message 0 with a 1500 ms delay,
 * and the handler calls dismiss when that message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.facescan.old.scanner.funny.R;

public class AutoDismissDialogFragment extends BaseDialogFragment {

    public Handler dismissHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    public static AutoDismissDialogFragment newInstance() {
        return new AutoDismissDialogFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes a pending message 0, so dismiss is not called after the fragment is destroyed.
        if (dismissHandler != null)
            dismissHandler.removeMessages(0);
    }

    @Override
    public void scheduleDismiss() {
        dismissHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_done;
    }

}
