/*
 * Runs the face-capture camera screen. initView registers with EventBus, hides the capture and
 * flip buttons behind a black tip, and starts the preview after 400 ms. The preview listener's
 * onFrame then reveals the controls, and onProcessed switches between rotating "find a face" tips
 * and the snap tip. A successful shot posts a FaceEvent carrying the picture bytes, rotation and
 * front-camera flag, then closes the screen. tipHandler carries both the tip rotation and the
 * delayed preview start, and onDestroy cancels both.
 */
package com.belrivio.me.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.weight.CameraSurfaceView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager3;
import unnamed.BaseMvpFragment;
import unnamed.CameraPresenter;
import unnamed.FaceEvent;
import unnamed.MessageEvent;

public class CameraFragment extends BaseMvpFragment<CameraPresenter> implements CameraSurfaceView.PreviewListener{


    @BindView(R.id.preview)
    public CameraSurfaceView surfaceView;
    @BindView(R.id.tv_tip_face)
    public TextView tvTipFace;
    @BindView(R.id.tv_face_area)
    public TextView tvFaceArea;
    @BindView(R.id.tv_tip_snap)
    public TextView tvTipSnap;
    @BindView(R.id.tv_black_tip)
    public TextView tvBlackTip;
    @BindView(R.id.bt_capture)
    public Button btCapture;
    @BindView(R.id.bt_camera_revert)
    public Button btCameraRevert;
    @BindView(R.id.bt_flash_light)
    public Button btFlashLight;
    @BindView(R.id.tmp_view)
    public View tmpView;
    public int galleryIndex;

    /**
     * The front-camera flag is computed when the picture arrives, so it reflects whichever camera
     * took the shot.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            EventBus.getDefault().post(new FaceEvent(data, surfaceView.getPhotoRotationDegree(),
                    surfaceView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT));
            onClose();
        }
    };

    /**
     * Loaded in initView. The handler only reads indexes 0 to 2, so the resource array needs at
     * least three entries.
     */
    public String[] tips;

    /**
     * It wraps after 2: tipIndex 2 shows tips[2], becomes 3 and is reset to 0.
     */
    public int tipIndex = 0;

    // Cycles through the first three tips every two seconds while no face is found
    public Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tvTipFace.setText(tips[tipIndex++]);
                if (tipIndex >= 3) {
                    tipIndex = 0;
                }
                // The message re-posts itself, so the rotation continues until removeMessages(0)
                // is called.
                tipHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
    };

    /**
     * This only ever shows the spacer; hiding it is left to MessageEvent code 7.
     */
    public final void showTmpViewIfNeeded() {
        if (AdManager3.getInstance().isBannerShowing()) {
            tmpView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fragment the system recreates uses this constructor, and galleryIndex is then restored
     * from the arguments in initView.
     */
    public CameraFragment() {}

    public CameraFragment(int galleryIndex) {
        this.galleryIndex = galleryIndex;
        // Kept in the arguments too, which survive the fragment's recreation.
        Bundle arguments = new Bundle();
        arguments.putInt("galleryIndex", galleryIndex);
        setArguments(arguments);
    }

    public static CameraFragment newInstance(int galleryIndex) {
        return new CameraFragment(galleryIndex);
    }

    @Override
    public CameraPresenter createPresenter() {
        return new CameraPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 6 shows the spacer and code 7 hides it. Other codes are ignored.
        if (event.code == 6) {
            tmpView.setVisibility(View.VISIBLE);
        }else if (event.code == 7){
            tmpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            galleryIndex = getArguments().getInt("galleryIndex");
        }

        surfaceView.setOnPreviewListener(this);
        tips = getResources().getStringArray(R.array.camera_tip);
        // The capture and flip buttons stay hidden, with the black tip shown, until onFrame
        // reports the first preview frame.
        setBottomControlsVisible(false);
        // Posted as a Runnable, whose message also has what 0, so removeMessages(0) in onDestroy
        // cancels this delayed start as well.
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                surfaceView.onResume();
            }
        }, 400);
        showTmpViewIfNeeded();
    }

    /**
     * true hides the black tip and shows the capture and flip buttons; false does the reverse.
     */
    public final void setBottomControlsVisible(boolean visible) {
        tvBlackTip.setVisibility(visible ? View.GONE : View.VISIBLE);
        btCapture.setVisibility(visible ? View.VISIBLE : View.GONE);
        btCameraRevert.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true, which onProcessed passes when a face is found, hides the rotating tip, selects the
     * face area and shows the snap tip. false does the reverse.
     */
    public final void setFaceTipVisible(boolean visible) {
        tvTipFace.setVisibility(visible ? View.GONE : View.VISIBLE);
        tvFaceArea.setSelected(visible);
        tvTipSnap.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // The flash light button is only offered for the back camera
    public final void updateFlashLightView() {
        if (surfaceView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            btFlashLight.setVisibility(View.VISIBLE);
        } else {
            btFlashLight.setVisibility(View.GONE);
            btFlashLight.setSelected(false);
        }
    }

    @OnClick(R.id.bt_album)
    public void album() {
        ((MainActivity) activity).gallery(galleryIndex);
    }

    @Override
    public void onFrame() {
        // After this, tvBlackTip is GONE, and onResume reads that as a sign the preview was
        // already started once.
        setBottomControlsVisible(true);
    }

    @OnClick(R.id.bt_camera_revert)
    public void cameraRevert() {
        int cameraId = surfaceView.getCameraId();
        // Switches between back and front; any camera id other than the back camera leads to the
        // back camera.
        int targetCameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        surfaceView.revertCamera(targetCameraId);
        // The logged state is 1 when switching away from the back camera and 0 otherwise.
        MobclickAgent.onEvent(getContext(), "camera_revert", "state:" + (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 1 : 0));
        updateFlashLightView();
    }

    @OnClick(R.id.bt_capture)
    public void capture() {
        boolean takePicture = false;
        // An exception from takePicture counts as failure. The button is disabled only on success,
        // so a failed attempt can be retried; the analytics event is logged either way.
        try {
            takePicture = surfaceView.takePicture(pictureCallback);
        } catch (Exception e) {
        }
        if (takePicture) {
            btCapture.setEnabled(false);
        }
        MobclickAgent.onEvent(getContext(), "camera_capture", "state:" + surfaceView.getCameraId());
    }

    @OnClick(R.id.bt_close)
    public void close() {
        MobclickAgent.onEvent(getContext(), "camera_close");
        onClose();
    }

    @OnClick(R.id.bt_flash_light)
    public void flashLight() {
        // The button's selected state is the only record of whether the flash is on, so the new
        // state is its inverse.
        boolean flashLight = btFlashLight.isSelected();
        surfaceView.setFlashLight(!flashLight);
        btFlashLight.setSelected(!flashLight);
        // On the front camera, updateFlashLightView hides the button and clears its selection.
        updateFlashLightView();
        MobclickAgent.onEvent(getContext(), "camera_flash_light", "state:" + (!flashLight));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is freed whenever the fragment pauses.
        surfaceView.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only if the first frame has already arrived. Before that, the delayed start
        // posted in initView opens the camera.
        if (tvBlackTip.getVisibility() == View.GONE) {
            surfaceView.onResume();
        }
    }

    // Starts the tip rotation when the face is lost and stops it when a face is found
    @Override
    public void onProcessed(boolean hasFace) {
        // tvTipFace's visibility records the current state, so repeated results of the same kind
        // do nothing. A lost face while the tip is hidden starts the rotation, and a found face
        // while the tip is showing stops it.
        if (tvTipFace.getVisibility() == View.GONE && !hasFace) {
            tipHandler.sendEmptyMessage(0);
            setFaceTipVisible(false);
        } else if (tvTipFace.getVisibility() == View.VISIBLE && hasFace) {
            tipHandler.removeMessages(0);
            setFaceTipVisible(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tipHandler != null) {
            tipHandler.removeMessages(0);
        }
        // surfaceView is null once CameraFragment_ViewBinding.unbind has run.
        if (surfaceView != null) {
            surfaceView.clear();
        }
    }

}
