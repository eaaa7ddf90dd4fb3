/*
 * Exercises photo intake on MainActivity under Robolectric: the ethnic and aging entries, the
 * camera screen and gallery picks. Each flow is judged by the fragment or dialog it ends on. setUp
 * registers a back and a front camera and grants camera and storage permissions before the
 * activity is built, so the camera screen can open; tearDown takes the activity down again.
 * Helpers click a view, then either drain the main looper or wait with TestImages.idleUntil for
 * answers that take more than one pass. Dialogs are found by their tags in the activity's fragment
 * manager.
 */
package com.belrivio.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrivio.me.ui.dialog.AgingTipDialogFragment;
import com.belrivio.me.ui.dialog.TipDialogFragment;
import com.facescan.old.scanner.funny.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import testutil.TestImages;
import unnamed.BeautyFaceDetector;
import unnamed.EthnicOriginFragment;
import unnamed.LoadingDialogFragment;

/** Photo intake: camera and gallery pick, face detection, dispatch by request type. */
@RunWith(RobolectricTestRunner.class)
public class PhotoIntakeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The camera ids equal the facing constants (back 0, front 1). This is what lets
        // onlyTheBackCameraOffersTheFlash compare getLastOpenedCameraId with CAMERA_FACING_FRONT
        // and CAMERA_FACING_BACK.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Unregisters the activity from EventBus, whose default instance outlives the test.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ethnic entry opens the camera with its preview running. */
    private CameraFragment openEthnicCamera() {
        activity.findViewById(R.id.cv_ethnic).performClick();
        // Advances 500 ms of looper time rather than only draining it, so work posted with a delay
        // after the click has run before the top fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.getTopFragment() instanceof CameraFragment);
        return (CameraFragment) activity.getTopFragment();
    }

    /** MainActivity ignores a tap within a second of the last one. */
    private static void waitBetweenTaps() throws InterruptedException {
        // The sleep is real time, not looper time; 1001 ms is the smallest whole wait past the
        // one-second window.
        Thread.sleep(1001);
    }

    private Fragment dialog(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void galleryFaceFromTheCameraAlbumOpensTheEthnicScreen() throws Exception {
        openEthnicCamera();
        // Without the pause, the album click would follow the entry click within a second and be
        // ignored.
        waitBetweenTaps();
        activity.findViewById(R.id.bt_album).performClick();
        idle();
        TestImages.answerGalleryPick(activity, TestImages.face());
        // The ethnic screen appears only after detection on the picked picture has answered, which
        // can take more than one pass of the looper.
        TestImages.idleUntil(() -> activity.getTopFragment() instanceof EthnicOriginFragment);
        // its colour analysis answers on the main thread; it must not land in the next test
        TextView result = ((Fragment) activity.getTopFragment()).requireView().findViewById(R.id.tv_result);
        TestImages.idleUntil(() -> result.length() > 0);
    }

    @Test
    public void galleryFaceForAgingShowsTheAgingTip() {
        // cv_oldme opens the aging screen, where iv_picture starts a gallery pick and iv_camera
        // opens the camera.
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        activity.findViewById(R.id.iv_picture).performClick();
        idle();
        TestImages.answerGalleryPick(activity, TestImages.face());
        TestImages.idleUntil(() -> dialog("aging_tip") instanceof AgingTipDialogFragment);
    }

    @Test
    public void galleryPictureWithoutFaceShowsTheNoFaceTip() {
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        activity.findViewById(R.id.iv_picture).performClick();
        idle();
        // A blank picture holds no face, so the same flow ends on the no-face tip instead of the
        // aging tip.
        TestImages.answerGalleryPick(activity, TestImages.blank());
        TestImages.idleUntil(() -> dialog("tip") instanceof TipDialogFragment);
        TextView tip = dialog("tip").requireView().findViewById(R.id.tv_tip);
        assertEquals(activity.getString(R.string.dialog_tip_no_face), tip.getText().toString());
    }

    @Test
    public void onlyTheBackCameraOffersTheFlash() {
        CameraFragment camera = openEthnicCamera();
        // The ethnic camera opens the front camera first, and revert switches to the other one.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        camera.btCameraRevert.performClick();
        idle();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        // The flash shows on the back camera. Torch mode is read from the camera held by the
        // surface view after the click's work has run.
        assertEquals(View.VISIBLE, camera.btFlashLight.getVisibility());
        camera.btFlashLight.performClick();
        idle();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.surfaceView.camera.getParameters().getFlashMode());
        camera.btCameraRevert.performClick();
        idle();
        // Going back to the front camera both hides the flash button and clears its selected
        // state.
        assertEquals(View.GONE, camera.btFlashLight.getVisibility());
        assertFalse(camera.btFlashLight.isSelected());
    }

    @Test
    public void captureHandsThePictureToThePresenter() {
        CameraFragment camera = openEthnicCamera();
        // The first preview frame brings up the capture button; the camera shadow's pictures are empty.
        shadowOf(camera.surfaceView.camera).invokePreviewCallback(new byte[0]);
        idle();
        // A set faceCallback shows the camera screen is registered with the detector while it is
        // on top. The null check after it closes shows it has unregistered.
        assertNotNull(BeautyFaceDetector.getInstance().faceCallback);
        camera.btCapture.performClick();
        // before the presenter's answer can arrive on the main looper
        activity.getSupportFragmentManager().executePendingTransactions();
        // The dialog must be checked before idle(), which lets the presenter's answer arrive and
        // close it.
        assertTrue(dialog("loading") instanceof LoadingDialogFragment);
        idle();
        assertFalse(activity.getTopFragment() instanceof CameraFragment);
        // the closed camera screen no longer gets the detector's answers
        assertNull(BeautyFaceDetector.getInstance().faceCallback);
        // an empty picture holds no image: the loading dialog closes on the no-face tip
        TestImages.idleUntil(() -> dialog("tip") instanceof TipDialogFragment);
        assertNull(dialog("loading"));
    }

    @Test
    public void anEmptyCaptureForAgingEndsInTheNoFaceTip() {
        // Same empty-capture path as captureHandsThePictureToThePresenter, but entered from the
        // aging screen's camera button.
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        activity.findViewById(R.id.iv_camera).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CameraFragment camera = (CameraFragment) activity.getTopFragment();
        shadowOf(camera.surfaceView.camera).invokePreviewCallback(new byte[0]);
        idle();
        camera.btCapture.performClick();
        TestImages.idleUntil(() -> dialog("tip") instanceof TipDialogFragment);
        assertNull(dialog("loading"));
    }
}
