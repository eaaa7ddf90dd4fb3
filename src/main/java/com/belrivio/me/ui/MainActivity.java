/*
 * Home activity that hosts the fragment stack, sends camera frames and gallery picks to a
 * DetectPresenter, and routes each detection result to the feature screen chosen by requestType.
 * camera and gallery set requestType. It is read later when frames arrive through EventBus, when
 * the gallery pick returns, and when the presenter calls back. The activity also starts ads and
 * remote config, passes purchase and subscription state to the ad managers, and runs cartoon
 * stylizing off the main thread.
 */
package com.belrivio.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.facescan.old.scanner.funny.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.belrivio.me.base.BaseMvpActivity;
import com.belrivio.me.ui.dialog.AgingTipDialogFragment;
import com.belrivio.me.ui.dialog.TipDialogFragment;
import com.belrivio.me.ui.old.DetectFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.AdManager3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils2;
import unnamed.BabyPredictionFragment;
import unnamed.BaseDialogFragment;
import unnamed.BeautyFaceDetector;
import unnamed.BeautySelectFragment;
import unnamed.BillingManager;
import unnamed.CartoonFragment;
import unnamed.CartoonStylizer;
import unnamed.ChristmasFragment;
import io.reactivex.functions.Consumer;
import unnamed.DetectPresenter;
import unnamed.DetectView;
import io.reactivex.disposables.Disposable;
import unnamed.EthnicOriginFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.FaceDetectListener;
import unnamed.FaceEvent;
import unnamed.DebugLog;
import unnamed.ImageDetectPresenter;
import unnamed.ImageUtils;
import unnamed.LoadingDialogFragment;
import unnamed.MainFragment;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import unnamed.PurchaseView;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;

public class MainActivity extends BaseMvpActivity<DetectPresenter> implements DetectView, PurchaseView {
  @BindView(R.id.adView) public LinearLayout adView;
  @BindView(R.id.rl_home) public RelativeLayout rlHome;
  public FirebaseRemoteConfig remoteConfig;
  /**
   * Shared by camera and gallery: a tap on either within clickIntervalMillis of the last accepted
   * tap is ignored. For example, camera at 5000 ms and then gallery at 5600 ms gives 600 < 1000,
   * so gallery returns early.
   */
  public long lastClickTime = 0;
  public long clickIntervalMillis = 1000L;
  /**
   * A value of 1 sends frames and picks through detectFrame and detectImage. Any other value uses
   * the Two variants, whose results setDetectImageTwo dispatches for values 2 to 8.
   */
  public int requestType = 0;
  public Long exitIntervalMs = 2000L;
  public Long lastBackPressTime = 0L;
  /**
   * Replaced with a new instance on every processAndShowResult call.
   */
  public CartoonStylizer imageProcessor;
  public Disposable processDisposable;

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override public void initView() {
    // Registered here and unregistered in onDestroy; onFaceEvent only receives events in between.
    EventBus.getDefault().register(this);
    AutoSizeConfig.getInstance().setCustomFragment(true);
    BillingManager.getInstance().setup(this);
    BillingManager.getInstance().setListener(this);

    MainFragment mainFragment = findFragment(MainFragment.class);
    // After the activity is recreated, the restored MainFragment is found, so a second root
    // fragment is not stacked on it.
    if (mainFragment == null) {
      loadRootFragment(R.id.fl_content, MainFragment.factory.newInstance());
    }
    // Resets the stored count to 0 each time the view is set up.
    getSharedPreferences("config", MODE_PRIVATE).edit().putInt("tablayout_count", 0).commit();
  }

  @Override public void initData() {
    mPresenter.init();
    MobileAds.initialize(this, getResources().getString(R.string.ads_key));
    AdManager3.getInstance().init(this);
    loadRemoteConfig();
  }

  @Override public DetectPresenter initInject() {
    return new ImageDetectPresenter();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onFaceEvent(FaceEvent event) {
    if (requestType == 1) {
      // requestType is read when the event arrives, so it reflects the latest accepted camera or
      // gallery tap.
      mPresenter.detectFrame(event.getFrameData(), event.getRotation(), event.isFront());
    } else {
      mPresenter.detectFrameTwo(event.getFrameData(), event.getRotation(), event.isFront());
    }
  }

  public void camera(int type) {
    long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis - lastClickTime < clickIntervalMillis) {
      return;
    }
    lastClickTime = currentTimeMillis;
    // Set before the permission result arrives, because the grant callback reads this field to
    // build CameraFragment.
    requestType = type;

    RxPermissions rxPermission = new RxPermissions(this);
    rxPermission.request("android.permission.CAMERA").subscribe(aBoolean -> {
      DebugLog.debug("granted" + aBoolean);
      if (aBoolean) {
        MobclickAgent.onEvent(this, "main_camera", "camera");
        start(CameraFragment.newInstance(requestType));
      } else {
        MobclickAgent.onEvent(this, "main_camera", "no permission");
      }
    });
  }

  @Override public void dismissLoadingDialogFragment() {
    LoadingDialogFragment loadingDialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
    // Dismisses only a loading dialog that is both found and showing; otherwise nothing happens.
    if (loadingDialog != null && loadingDialog.getDialog().isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public void gallery(int type) {
    long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis - lastClickTime < clickIntervalMillis) {
      return;
    }
    lastClickTime = currentTimeMillis;
    requestType = type;

    RxPermissions rxPermission = new RxPermissions(this);
    rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> {
      DebugLog.debug("granted" + aBoolean);
      if (aBoolean) {
        MobclickAgent.onEvent(this, "main_gallery", "gallery");
        Intent intent = new Intent();
        // Before KitKat, a GET_CONTENT request for any image is used; from KitKat on, a PICK on
        // the external images collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
          intent.setAction("android.intent.action.GET_CONTENT");
          intent.setType("image/*");
        } else {
          intent = new Intent("android.intent.action.PICK",
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // Request code 1 is the code onActivityResult checks for.
        startActivityForResult(intent, 1);
      } else {
        MobclickAgent.onEvent(this, "main_gallery", "no permission");
      }
    });
  }

  public void showWindowBackground(boolean show) {
    if (show) {
      rlHome.setBackground(ContextCompat.getDrawable(this, R.drawable.window_bg));
    } else {
      rlHome.setBackgroundResource(R.color.tool_bg);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The billing helper sees every result first, whatever its request code.
    if (BillingManager.getInstance().getBillingHelper() != null) {
      BillingManager.getInstance().getBillingHelper().handleActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick with request code 1 goes on to detection.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      // A CameraFragment still on top is popped before detection starts on the picked image.
      if (getTopFragment() instanceof CameraFragment) {
        pop();
      }
      MobclickAgent.onEvent(this, "main_import_from_gallery");

      if (requestType == 1) {
        mPresenter.detectImage(data);
      } else {
        mPresenter.detectImageTwo(data);
      }
    }
  }

  @Override public void onBackPressedSupport() {
    // When getBackStackEntryCount() is above 1, back pops a fragment. Otherwise a double press within exitIntervalMs
    // kills the whole process. Any exception thrown there is reported to analytics instead.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      pop();
    } else if (System.currentTimeMillis() - lastBackPressTime < exitIntervalMs) {
      try {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
      } catch (Exception e) {
        MobclickAgent.reportError(this, "exitAppError" + e.getMessage());
      }
    } else {
      // The first press only records the time and shows the tip. For example, presses at 10000 ms
      // and 11500 ms give 1500 < 2000 and the app exits, while a second press at 12500 ms only
      // shows the tip again.
      lastBackPressTime = System.currentTimeMillis();
      Toast.makeText(this, R.string.exit_application_tip, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void onPause() {
    super.onPause();
    AdManager3.getInstance().pauseSdk(this);
  }

  @Override public void onDestroy() {
    // Order here: the ad SDK is torn down first, then super, then EventBus, billing and any
    // running stylize job are released.
    AdManager3.getInstance().destroySdk(this);
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    BillingManager.getInstance().dispose();
    if (processDisposable != null && !processDisposable.isDisposed()) {
      processDisposable.dispose();
      processDisposable = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    AdManager3.getInstance().resumeSdk(this);
  }

  public final void showDetectFragment(Bitmap originalBitmap, Bitmap croppedBitmap) {
    MobclickAgent.onEvent(this, "main_detect_image");
    DetectFragment detectFragment = findFragment(DetectFragment.class);
    // startWithPop replaces the top fragment with a new DetectFragment; an existing DetectFragment
    // instead just receives the new bitmaps.
    if (detectFragment == null) {
      startWithPop(DetectFragment.newInstance(originalBitmap, croppedBitmap));
    } else {
      detectFragment.replaceBitmaps(originalBitmap, croppedBitmap);
    }
  }

  public final void loadRemoteConfig() {
    remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
    // The bundled XML defaults apply to any key that has no fetched value.
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.fetchAndActivate().addOnSuccessListener(aboolean -> {
      // Only a successful fetch stores subscribeVersion through AppUtils2; on failure nothing is
      // written here.
      long abTest = remoteConfig.getLong("subscribeVersion");
      AppUtils2.Companion.putLong("subscribeVersion", abTest);
    });
  }

  @Override public void setDetectError() {
    MobclickAgent.onEvent(this, "main_detect_dialog_no_face");
    showTipDialog(getString(R.string.dialog_tip_no_face));
  }

  @Override public void setDetectImage(Bitmap originalBitmap, Bitmap croppedBitmap) {
    showAgingTip(originalBitmap, croppedBitmap);
  }

  @Override public void setDetectImageTwo(Bitmap croppedBitmap) {
    // Dispatch by requestType: 4 goes to ethnic origin, 2 or 3 to baby prediction, 5 or 6 to
    // beauty select, 7 to cartoon and 8 to Christmas; any other value does nothing. The fragment
    // branches hand the bitmap to an existing fragment rather than starting a second one.
    if (requestType == 4) {
      EthnicOriginFragment ethnicOriginFragment = findFragment(EthnicOriginFragment.class);
      if (ethnicOriginFragment == null) {
        start(EthnicOriginFragment.factory.newInstance(croppedBitmap));
      } else {
        ethnicOriginFragment.setBitmap(croppedBitmap);
      }
      return;
    }
    if (requestType == 2 || requestType == 3) {
      BabyPredictionFragment fragment = findFragment(BabyPredictionFragment.class);
      if (fragment == null) {
        start(BabyPredictionFragment.Companion.newInstance(requestType, croppedBitmap));
      } else {
        fragment.setHeadBitmap(requestType, croppedBitmap);
      }
      return;
    }
    if (requestType == 5 || requestType == 6) {
      BeautySelectFragment beautySelectFragment = findFragment(BeautySelectFragment.class);
      if (beautySelectFragment == null) {
        start(BeautySelectFragment.Companion.newInstance(requestType, croppedBitmap));
      } else {
        beautySelectFragment.onPhotoSelected(requestType, croppedBitmap);
      }
    } else if (requestType == 7) {
      // Both helpers get a 300x300 target. The padded bitmap is passed as inputBitmap and
      // stylized, while the scaled one goes in as maskBitmap and its size sets the crop of the
      // result.
      Bitmap inputBitmap = ImageUtils.instance.scaleToFit(croppedBitmap, 300, 300);
      Bitmap maskBitmap = ImageUtils.instance.padToSize(inputBitmap, 300, 300);
      processAndShowResult(maskBitmap, inputBitmap);
    } else if (requestType == 8) {
      BeautyFaceDetector.getInstance().detectLandmarks(croppedBitmap, new FaceDetectListener() {
        @Override public void onFaceDetected(FirebaseVisionFace face) {
          int headAngle = AppUtils2.Companion.getHeadAngle(face);
          // The face is accepted only when the head angle is within 4 either way. For example, -7
          // shows the tip dialog, while 4 opens the Christmas screen.
          if (Math.abs(headAngle) >= 5) {
            showTipDialog(getString(R.string.get_more_real_santa_claus));
          } else {
            ChristmasFragment christmasFragment = findFragment(ChristmasFragment.class);
            if (christmasFragment == null) {
              start(ChristmasFragment.Companion.newInstance(croppedBitmap));
            } else {
              christmasFragment.setBitmap(croppedBitmap);
            }
          }
        }

        // A landmark detection error is ignored, so the user sees neither a tip nor a new screen.
        @Override public void onError(int errorCode) {
        }
      });
    }
  }

  @Override public void showLoadingDialogFragment() {
    LoadingDialogFragment loadingDialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loading");
    // A new loading dialog is shown only when none is tagged "loading" or the tagged one is no
    // longer showing, which avoids stacking two.
    if (loadingDialog == null || (loadingDialog != null && !loadingDialog.getDialog().isShowing())) {
      LoadingDialogFragment.newInstance().show(getSupportFragmentManager(), "loading");
    }
  }

  public void showTipDialog(String content) {
    TipDialogFragment tipDialogFragment = (TipDialogFragment) getSupportFragmentManager().findFragmentByTag("tip");
    // Same check as the loading dialog, keyed by the "tip" tag.
    if (tipDialogFragment == null || (tipDialogFragment != null && !tipDialogFragment.getDialog()
        .isShowing())) {
      TipDialogFragment.newInstance(content).show(getSupportFragmentManager(), "tip");
    }
  }

  @Override public void updatePurchaseState(String sku, boolean purchased) {
    AdManager3.getInstance().setRemoveAds(purchased);
    // AdManager counts as purchased if the purchase was made or AdManager3 reports that ads are
    // allowed.
    AdManager.getInstance().setPurchased(purchased || AdManager3.getInstance().isAdAllowed());
  }

  @Override public void updateSubState(boolean have) {
    // Stores the flag through AppUtils2 and passes it to both ad managers.
    AppUtils2.Companion.putBoolean("remove_ad", have);
    AdManager3.getInstance().setVipRemoveAds(have);
    AdManager.getInstance().setSubscribed(have);
  }

  public final void showAgingTip(Bitmap originalBitmap, Bitmap croppedBitmap) {
    AgingTipDialogFragment tipDialogFragment =
        (AgingTipDialogFragment) getSupportFragmentManager().findFragmentByTag("aging_tip");
    // A new aging dialog is shown only when none is tagged "aging_tip" or the tagged one is not
    // showing.
    if (tipDialogFragment == null || (tipDialogFragment != null && !tipDialogFragment.getDialog()
        .isShowing())) {
      BaseDialogFragment dialogFragment = AgingTipDialogFragment.newInstance();
      dialogFragment.show(getSupportFragmentManager(), "aging_tip");
      dialogFragment.setOnClickListener(new BaseDialogFragment.OnOptionClickListener() {
        @Override
        public void onOptionClick(BaseDialogFragment dialog, View button) {
          // Yes hands both bitmaps on to DetectFragment. No recycles them, so nothing may draw
          // those bitmaps afterwards.
          switch (button.getId()) {
            case R.id.bt_yes:
              MainActivity.showDetectStatic(MainActivity.this, originalBitmap, croppedBitmap);
              break;
            case R.id.bt_no:
              if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
              }
              if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
              }
              break;
          }
        }
      });
    }
  }

  /**
   * Stylizes inputBitmap on an io thread and shows the result on the main thread in
   * CartoonFragment, cropped to maskBitmap's size. The source emits one bitmap and never
   * completes, so the subscription only ends when processDisposable is disposed.
   */
  public final void processAndShowResult(Bitmap inputBitmap, Bitmap maskBitmap) {
    imageProcessor = new CartoonStylizer();
    imageProcessor.initialize(this);
    processDisposable = Observable.create((ObservableEmitter<Bitmap> emitter) -> emitter.onNext(inputBitmap))
        .map(bitmap -> imageProcessor.stylize(bitmap))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        DebugLog.debug("error==" + throwable.toString());
      }
    }).subscribe(new Consumer<Bitmap>() {
      @Override public void accept(Bitmap resultBitmap) throws Exception {
        // The crop origin is the centred offset inside 300x300. For a 300x200 maskBitmap it is
        // ((300-300)/2, (300-200)/2) = (0, 50), with size 300x200.
        Bitmap result = ImageUtils.instance.cropBitmap(resultBitmap, new
            Point((300 - maskBitmap.getWidth()) / 2, (300 - maskBitmap.getHeight()) / 2),
            maskBitmap.getWidth(), maskBitmap.getHeight());
        // An existing CartoonFragment gets the new bitmaps instead of a second one being started.
        CartoonFragment cartoonFragment = findFragment(CartoonFragment.class);
        if (cartoonFragment == null) {
          start(CartoonFragment.factory.newInstance(maskBitmap, result));
        } else {
          cartoonFragment.setBitmaps(result, maskBitmap);
        }
      }
    }, throwable -> {
      // Already logged by doOnError; a failed stylize leaves the screen as it is.
    });
  }

  /**
   * Static entry point used by the aging dialog listener to reach showDetectFragment.
   */
  public static void showDetectStatic(MainActivity activity, Bitmap originalBitmap,
      Bitmap croppedBitmap) {
    activity.showDetectFragment(originalBitmap, croppedBitmap);
  }
}
