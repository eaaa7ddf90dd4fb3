/*
 * Shows the aging result for one face: faceView gets a face bitmap and an aged bitmap, a hair
 * layer computed off the main thread, and a year value that yearHandler moves one year at a time
 * toward the year picked in the tabs. showResult is the entry point from both initView and
 * replaceBitmaps; it resets the year to 0, selects the second tab without firing the tab listener,
 * starts hair processing and opens the floating ad. Tab picks, the save button and the award in
 * initData all go through AdController first and continue in the ad's onClosed callback. The
 * PosterView overrides give the presenter the year, the first frame and a capture of faceView, and
 * show the done dialog or a share target when showResult(String) or shareResult are called. The
 * fragment recycles all the bitmaps it holds in onDestroy.
 */
package com.belrivio.me.ui.old;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad.manager.model.bean.Ad;
import com.facescan.old.scanner.funny.R;
import com.google.android.material.tabs.TabLayout;
import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.ui.dialog.SaveDialogFragment;
import com.belrivio.me.ui.dialog.ShareDialogFragment;
import com.belrivio.me.util.tensorflow.ColorImageView;
import com.belrivio.me.weight.FloatingAdView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.HouseAdsLoadListener;
import unnamed.AdManager;
import unnamed.AdsLoadCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils2;
import unnamed.AutoDismissDialogFragment;
import unnamed.AdManager3;
import unnamed.BaseDialogFragment;
import unnamed.BaseMvpFragment;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.HairProcessor;
import unnamed.LogUtils;
import unnamed.MainFragment;
import unnamed.MessageEvent;
import unnamed.ModelLoader;
import io.reactivex.Observable;
import unnamed.PosterExportPresenter;
import unnamed.PosterView;
import io.reactivex.schedulers.Schedulers;
import unnamed.PosterPresenter;
import unnamed.ShareUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * Dialog option clicks arrive in onOptionClick and tab picks in onTabSelected. onFragmentVisible
 * registers this fragment with AdManager, whose callback lands in onSuccess.
 */
public class DetectFragment extends BaseMvpFragment<PosterPresenter> implements PosterView,
        TabLayout.BaseOnTabSelectedListener, BaseDialogFragment.OnOptionClickListener, HouseAdsLoadListener {

  @BindView(R.id.face_view) ColorImageView faceView;
  @BindView(R.id.tl_tabs) TabLayout tabLayout;
  @BindView(R.id.tv_year) TextView tvYear;
  @BindView(R.id.bt_compare) Button btCompare;
  @BindView(R.id.tmp_view) View tmpView;
  @BindView(R.id.floating_ad) FloatingAdView floatingAdView;

  /**
   * Milliseconds between one-year steps. Going from 0 to 40 takes one immediate step plus 39
   * delayed ones, about 3.1 seconds.
   */
  private long yearDelay = 80;

  private Bitmap faceBitmap;

  private Bitmap oldBitmap;

  /**
   * Message 0 raises faceView's year by one and message 1 lowers it by one. Each step posts the
   * same message again until the year reaches targetYear, so at most one step is pending at a
   * time. The Handler uses the looper of the thread that creates the fragment and reads faceView,
   * so pending steps must be removed before the views go away, as onDestroy does.
   */
  private Handler yearHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      int year = faceView.getYear();
      switch (msg.what) {
        case 0:
          faceView.setYear(year + 1);
          updateYearText(faceView.getYear());
          // The check runs after the step, so the last message lands exactly on targetYear and
          // posts nothing more.
          if (faceView.getYear() < targetYear) {
            yearHandler.sendEmptyMessageDelayed(0, yearDelay);
          }
          break;
        case 1:
          faceView.setYear(year - 1);
          updateYearText(faceView.getYear());
          if (faceView.getYear() > targetYear) {
            yearHandler.sendEmptyMessageDelayed(1, yearDelay);
          }
          break;
        default:
          break;
      }
    }
  };

  private Disposable hairDisposable;

  //预测时间
  private long updateTime;

  private Bitmap hairBitmap;

  private HairProcessor hairProcessor;

  /**
   * The year the running animation heads for. Only animateToYear sets it, and yearHandler reads it
   * on every step.
   */
  private int targetYear;

  private SharedPreferences preferences;

  public DetectFragment() {}

  public static DetectFragment newInstance(Bitmap bitmap, Bitmap oldBitmap) {
    return new DetectFragment(bitmap, oldBitmap);
  }

  /**
   * Android recreates fragments through the no-argument constructor, where both bitmaps stay null.
   * initView then pops this screen.
   */
  public DetectFragment(Bitmap bitmap, Bitmap oldBitmap) {
    this.faceBitmap = bitmap;
    this.oldBitmap = oldBitmap;
  }

  @Override public PosterPresenter createPresenter() {
    return new PosterExportPresenter();
  }

  @Override public void initView(Bundle savedInstanceState) {
    AppUtils2.Companion.putBoolean("is_use_old", true);
    EventBus.getDefault().register(this);
    preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
    // Reading the year names needs the fragment attached. Tab positions 0, 1 and 2 stand for 20,
    // 40 and 60 years in handleTabClick and getYear.
    if (isAdded()) {
      String[] yearNames = activity.getResources().getStringArray(R.array.years_name);
      for (String yearName : yearNames) {
        tabLayout.addTab(tabLayout.newTab().setText(yearName));
      }
    }

    // showResult also starts the year animation and hair processing, so it runs only when both
    // bitmaps are present.
    if (faceBitmap != null && oldBitmap != null) {
      showResult(faceBitmap, oldBitmap);
    } else {
      pop();
    }

    // While the button is held, faceView.showOld(false) is in effect and the year text is hidden.
    // ACTION_UP or ACTION_CANCEL sets showOld(true) again and shows the text. Each press is logged
    // with the year of the selected tab.
    btCompare.setOnTouchListener((v, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          MobclickAgent.onEvent(activity, "detect_touch_compare", "years:" + getYear());
          faceView.showOld(false);
          btCompare.setSelected(true);
          tvYear.setVisibility(View.GONE);
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          btCompare.setSelected(false);
          faceView.showOld(true);
          tvYear.setVisibility(View.VISIBLE);
          break;
      }
      // Returning true for ACTION_DOWN makes the view send the later UP or CANCEL of the same
      // gesture here, so the view is always restored.
      return true;
    });
    updateTmpView();
  }

  /**
   * EventBus calls this on the main thread. Code 6 shows tmpView, code 7 hides it, and any other
   * code is ignored; the subscription lasts from initView to onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MessageEvent event) {
    switch (event.code) {
      case 6:
        tmpView.setVisibility(View.VISIBLE);
        break;
      case 7:
        tmpView.setVisibility(View.GONE);
        break;
    }
  }

  private void handleTabClick(int position) {
    // Each handled tab pick adds one to the stored count, and commit writes it synchronously
    // before the animation starts. A position outside 0 to 2 is still counted but animates
    // nothing.
    int count = preferences.getInt("tablayout_count", 0);
    preferences.edit().putInt("tablayout_count", ++count).commit();

    switch (position) {
      case 0:
        MobclickAgent.onEvent(activity, "detect_tab", "20");
        animateToYear(20);
        break;
      case 1:
        MobclickAgent.onEvent(activity, "detect_tab", "40");
        animateToYear(40);
        break;
      case 2:
        MobclickAgent.onEvent(activity, "detect_tab", "60");
        animateToYear(60);
        break;
    }
  }

  private void updateTmpView() {
    if (AdManager3.getInstance().isBannerShowing()) {
      tmpView.setVisibility(View.VISIBLE);
    }
  }

  //处理头发数据
  private void processHair(Bitmap bitmap) {
    // A new HairProcessor is made for each result. The io-thread map below uses whichever
    // processor this field holds when it runs.
    hairProcessor = new HairProcessor();

    // If the native model fails to load, loadModel starts FaceHomeFragment, and the steps below
    // still run.
    loadModel();

    // Only one hair run is tracked. A run still going for the previous bitmap is disposed so that
    // its result is not applied over the new face.
    if (hairDisposable != null && !hairDisposable.isDisposed()) {
      hairDisposable.dispose();
      hairDisposable = null;
    }

    //隐藏头发
    faceView.setHairBitmap(null);

    // One bitmap is emitted and processed on the scheduler from Schedulers.io(). The result is
    // applied on the main thread, and errors are logged. The worker reads its own copy, since a
    // disposed run still finishes while replaceBitmaps or onDestroy recycle the shown bitmaps.
    Bitmap hairInput = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    hairDisposable = Observable.<Bitmap>create(emitter -> {
      emitter.onNext(hairInput);
    }).map(bmp -> {
      return hairProcessor.process(bmp);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        LogUtils.debug("error==" + throwable.toString());
      }
    }).subscribe(new Consumer<Bitmap>() {
      @Override public void accept(Bitmap bitmap) throws Exception {
        hairBitmap = bitmap;
        faceView.setHairBitmap(hairBitmap);
      }
    }, throwable -> {
      // Already logged by doOnError; the face is then shown without hair.
    });
  }

  /**
   * Only UnsatisfiedLinkError is caught. The error is reported to analytics, the home screen is
   * started, and a toast says the model is not loaded.
   */
  private void loadModel() {
    try {
      ModelLoader.getInstance().load(activity);
    } catch (UnsatisfiedLinkError e) {
      MobclickAgent.reportError(activity, e);
      start(FaceHomeFragment.newInstance());
      ToastUtils.show(getString(R.string.recognize_model_not_load));
    }
  }

  //先申请权限，在保存图片
  private void requestPicSave() {
    // Saving starts only after the storage permission is granted; a refusal only shows a toast.
    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
              @Override public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                  presenter.savePicture();
                } else {
                  ToastUtils.show("don't have permission!");
                }
              }
            });
  }

  //先申请权限，再分享
  private void shareImage(final int type) {
    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>() {
              @Override public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                  // Type 0 saves the video and types 1 to 4 share it. These values match those
                  // used in onOptionClick and shareResult.
                  presenter.saveVideo(type);
                } else {
                  ToastUtils.show("don't have permission!");
                }
              }
            });
  }

  /**
   * The new bitmaps must be different objects from the ones held now, because every held bitmap,
   * the hair bitmap included, is recycled before showResult takes the new ones.
   */
  public void replaceBitmaps(Bitmap faceBitmap, Bitmap oldBitmap) {
    if (this.faceBitmap != null && !this.faceBitmap.isRecycled()) {
      this.faceBitmap.recycle();
      this.faceBitmap = null;
    }
    if (this.oldBitmap != null && !this.oldBitmap.isRecycled()) {
      this.oldBitmap.recycle();
      this.oldBitmap = null;
    }
    if (this.hairBitmap != null && !this.hairBitmap.isRecycled()) {
      this.hairBitmap.recycle();
      this.hairBitmap = null;
    }

    showResult(faceBitmap, oldBitmap);
  }

  private void showResult(Bitmap faceBitmap, Bitmap oldBitmap) {
    this.faceBitmap = faceBitmap;
    this.oldBitmap = oldBitmap;

    // Records when this result was shown; getUpdateTime hands the value to the presenter.
    updateTime = System.currentTimeMillis();

    processHair(this.faceBitmap);
    faceView.setFaceBitmap(faceBitmap, oldBitmap);
    updateYearText(0);
    faceView.setYear(0);
    // The listener is detached while tab 1 is selected, so no ad load or tab count is triggered,
    // and animateToYear(40) below does what that tab would do. Removing before adding keeps a
    // single registration when replaceBitmaps calls this again.
    tabLayout.removeOnTabSelectedListener(this);
    tabLayout.getTabAt(1).select();
    tabLayout.addOnTabSelectedListener(this);
    // Starting from year 0, this posts message 0 at once, and the year then climbs 1, 2, … 40, one
    // step per yearDelay.
    animateToYear(40);

    // If the floating ad has nothing to show after opening, an ad is requested right away through
    // onSuccess, not only through AdManager's callback.
    floatingAdView.open();
    if (floatingAdView.isEmpty()) {
      onSuccess();
    }
  }

  private void animateToYear(int year) {
    targetYear = year;

    // Clearing both kinds stops any run still heading for an older target, including one going the
    // other way. When the year already equals the target, nothing is posted.
    yearHandler.removeMessages(0);
    yearHandler.removeMessages(1);

    if (faceView.getYear() < targetYear) {
      yearHandler.sendEmptyMessage(0);
    } else if (faceView.getYear() > targetYear) {
      yearHandler.sendEmptyMessage(1);
    }
  }

  private void showDoneDialog() {
    MobclickAgent.onEvent(activity, "detect_show_dialog_done");

    AutoDismissDialogFragment dialogFragment =
            (AutoDismissDialogFragment) getChildFragmentManager().findFragmentByTag("done");
    // A new dialog is shown only if no fragment is tagged "done" or the tagged one is not showing,
    // so repeated calls don't stack copies.
    if (dialogFragment == null || (dialogFragment != null && !dialogFragment.getDialog()
            .isShowing())) {
      AutoDismissDialogFragment.newInstance()
              .show(getChildFragmentManager(), "done");
    }
  }

  private void showSaveDialog() {
    MobclickAgent.onEvent(activity, "detect_show_dialog_save");

    SaveDialogFragment dialogFragment =
            (SaveDialogFragment) getChildFragmentManager().findFragmentByTag("save");
    // Same tag check as showDoneDialog, with the "save" tag.
    if (dialogFragment == null || (dialogFragment != null && !dialogFragment.getDialog()
            .isShowing())) {
      BaseDialogFragment newFragment = SaveDialogFragment.newInstance();
      newFragment.show(getChildFragmentManager(), "save");
      // Clicks from this dialog arrive in onOptionClick.
      newFragment.setOnClickListener(this);
    }
  }

  private void showShareDialog() {
    MobclickAgent.onEvent(activity, "detect_show_dialog_share");

    ShareDialogFragment dialogFragment =
            (ShareDialogFragment) getChildFragmentManager().findFragmentByTag("share");
    if (dialogFragment == null || (dialogFragment != null && !dialogFragment.getDialog()
            .isShowing())) {
      BaseDialogFragment newFragment = ShareDialogFragment.newInstance();
      newFragment.show(getChildFragmentManager(), "share");
      newFragment.setOnClickListener(this);
    }
  }

  private void updateYearText(int year) {
    if (tvYear != null) {
      // The binding's unbind sets tvYear to null, so a late call writes nothing.
      tvYear.setText(year + " " + activity.getString(R.string.year_tip));
    }
  }

  @OnClick(R.id.iv_toolbar_left) void back() {
    popTo(MainFragment.class, false);
  }

  @OnClick(R.id.bt_save) void save() {
    // The save dialog opens from the ad's onClosed callback, so it comes after the ad flow, not
    // directly on the tap.
    AdController.getInstance()
            .loadAd(getFragmentManager(), new AdCallback() {
              @Override
              public void onClosed() {
                showSaveDialog();
              }
            });
  }

  @OnClick(R.id.bt_share) void share() {
    showShareDialog();
  }

  @OnClick(R.id.iv_toolbar_right) void camera() {
    ((MainActivity) activity).camera(1);
  }

  @Override public int getYear() {
    // Tab position 0 gives 20, 1 gives 40 and 2 gives 60. With no tab selected the position is -1
    // and the result is 0.
    return (tabLayout.getSelectedTabPosition() + 1) * 20;
  }

  @Override public Bitmap getStartFrame() {
    // The first frame is the face bitmap as it was given, without aging or hair.
    return faceBitmap;
  }

  @Override public Bitmap getEndFrame() {
    // The last frame is a new capture of faceView at its current year and layers.
    return getPosterBitmap();
  }

  @Override public Bitmap getPosterBitmap() {
    return faceView.captureBitmap();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_detect;
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The award flow starts once data setup runs, and closing it goes back to MainFragment.
    AdController.getInstance()
            .showAward(activity, new AdCallback() {
              @Override
              public void onClosed() {
                popTo(MainFragment.class, false);
              }
            });
  }

  @Override public boolean onBackPressedSupport() {
    popTo(MainFragment.class, false);
    // Returning true marks the back press as handled, after going back to MainFragment.
    return true;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
    // Pending year steps are dropped so that none runs after the fragment is gone.
    yearHandler.removeMessages(0);
    yearHandler.removeMessages(1);

    // Clears whichever listener AdManager holds at this moment.
    AdManager.getInstance().setAdLoadListener(null);

    // The hair run is disposed before the bitmaps are recycled. The worker reads its own copy, so
    // recycling the shown bitmaps does not reach it.
    if (hairDisposable != null && !hairDisposable.isDisposed()) {
      hairDisposable.dispose();
      hairDisposable = null;
    }

    if (faceBitmap != null && !faceBitmap.isRecycled()) {
      faceBitmap.recycle();
      faceBitmap = null;
    }

    if (oldBitmap != null && !oldBitmap.isRecycled()) {
      oldBitmap.recycle();
      oldBitmap = null;
    }

    if (hairBitmap != null && !hairBitmap.isRecycled()) {
      hairBitmap.recycle();
      hairBitmap = null;
    }
  }

  @Override public void onTabSelected(final TabLayout.Tab tab) {
    // The tab's position is read in onClosed, after the ad flow; only then does handleTabClick
    // count the pick and animate.
    AdController.getInstance()
            .loadAd(getFragmentManager(), new AdCallback() {
              @Override
              public void onClosed() {
                handleTabClick(tab.getPosition());
              }
            });
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override public void onFragmentVisible() {
    super.onFragmentVisible();
    ((MainActivity) activity).showWindowBackground(true);
    // FaceHomeFragment sets its own listener in onFragmentVisible, so each screen takes the listener back
    // when it becomes visible.
    AdManager.getInstance().setAdLoadListener(this);
  }

  @Override public void showResult(String name) {
    // Each call shows the done dialog, behind the "done" tag check.
    showDoneDialog();
  }

  @Override public void onOptionClick(BaseDialogFragment dialog, View view) {
    if (dialog instanceof SaveDialogFragment) {
      switch (view.getId()) {
        case R.id.rl_pic:
          MobclickAgent.onEvent(activity, "detect_save_pic", "years:" + getYear());
          //先请求权限
          requestPicSave();
          break;
        case R.id.rl_video:
          MobclickAgent.onEvent(activity, "detect_save_video", "years:" + getYear());
          // Type 0 goes through saveVideo like the share types, but shareResult has no case for
          // it, so saving a video opens no share target.
          shareImage(0);
          break;
      }
    } else if (dialog instanceof ShareDialogFragment) {
      switch (view.getId()) {
        case R.id.rl_facebook:
          MobclickAgent.onEvent(activity, "detect_share_facebook", "years:" + getYear());
          shareImage(1);
          break;
        case R.id.rl_ins:
          MobclickAgent.onEvent(activity, "detect_share_ins", "years:" + getYear());
          shareImage(2);
          break;
        case R.id.rl_twitter:
          MobclickAgent.onEvent(activity, "detect_share_twitter", "years:" + getYear());
          shareImage(3);
          break;
        case R.id.rl_others:
          MobclickAgent.onEvent(activity, "detect_share_others", "years:" + getYear());
          shareImage(4);
          break;
      }
    }
  }

  /**
   * Types 1 to 3 pass a fixed app package to ShareUtils, and type 4 passes null. Any other type, 0
   * included, does nothing.
   */
  @Override public void shareResult(int type, String destFile) {
    switch (type) {
      case 1:
        ShareUtils.share(activity, destFile, "com.facebook.katana");
        break;
      case 2:
        ShareUtils.share(activity, destFile, "com.instagram.android");
        break;
      case 3:
        ShareUtils.share(activity, destFile, "com.twitter.android");
        break;
      case 4:
        ShareUtils.share(activity, destFile, null);
        break;
    }
  }

  @Override public long getUpdateTime() {
    return updateTime;
  }

  @Override public void onSuccess() {
    // AdManager also calls this through HouseAdsLoadListener, and a closed floating ad stays
    // closed. Only the first ad in the list is shown; a failure or an empty list hides the view.
    if (floatingAdView.isClose()) return;
    AdManager.getInstance().loadAds(false, 1, new AdsLoadCallback() {
      @Override public void onAdFailed() {
        floatingAdView.gone();
      }

      @Override public void onSuccess(List<Ad> adList) {
        if (adList.size() > 0) {
          floatingAdView.setAd(adList.get(0));
        } else {
          floatingAdView.gone();
        }
      }
    });
  }
}
