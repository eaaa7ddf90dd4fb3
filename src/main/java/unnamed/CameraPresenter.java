package unnamed;

import com.belrivio.me.ui.CameraFragment;

/**
 * The camera screen's presenter. The screen drives the camera itself, so this only holds the view.
 */
public class CameraPresenter extends BasePresenter<CameraFragment> {
}
