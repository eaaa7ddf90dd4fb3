package unnamed;

import com.facescan.old.scanner.funny.R;

/** A spinner shown while a picture is worked on. */
public class LoadingDialogFragment extends BaseDialogFragment {

    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_loading;
    }
}
