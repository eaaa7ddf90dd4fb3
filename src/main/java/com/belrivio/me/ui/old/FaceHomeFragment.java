/*
 * Fills the home screen's promo card and routes its taps. The card is filled only when AdManager
 * calls adLoadedListener, which initView and onFragmentVisible register. loadAdContent then shows
 * either a loaded ad, with its icon fetched from Firebase Storage through Glide, or a built-in
 * picture and texts. adPackageName records which case is on screen and decides what a tap on the
 * card does. Camera and gallery taps go to MainActivity, and EventBus codes 6 and 7 toggle
 * tmpView.
 */
package com.belrivio.me.ui.old;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facescan.old.scanner.funny.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.belrivio.me.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDialogListener;
import unnamed.HouseAdsLoadListener;
import unnamed.AdManager;
import unnamed.AdManager3;
import unnamed.BaseMvpFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.FaceHomePresenter;
import unnamed.HomePresenter;
import com.bumptech.glide.Glide;
import unnamed.MessageEvent;
import unnamed.MvpView;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen with camera and gallery entry points, plus a promo card filled from AdManager or a
 * built-in fallback.
 */
public class FaceHomeFragment extends BaseMvpFragment<HomePresenter> implements MvpView {

  @BindView(R.id.animation_view) LottieAnimationView animationView;
  @BindView(R.id.tmp_view) View tmpView;
  @BindView(R.id.tv_toolbar_title) TextView tv_title;
  @BindView(R.id.iv_camera) ImageView ivCamera;
  @BindView(R.id.iv_picture) ImageView ivPicture;
  @BindView(R.id.iv_ad) ImageView ivAd;
  @BindView(R.id.iv_tick_error) ImageView ivTickError;
  @BindView(R.id.tv_ad_desc) TextView tvAdDesc;
  @BindView(R.id.tv_ad_name) TextView tvAdName;
  @BindView(R.id.tv_ad_tag) TextView tvAdTag;

  /**
   * Package of the ad shown on the card. It is empty after the fallback and null before any ad
   * result; ad() treats both as no ad.
   */
  private String adPackageName;

  public static FaceHomeFragment newInstance() {
    return new FaceHomeFragment();
  }

  @Override public HomePresenter createPresenter() {
    return new FaceHomePresenter();
  }

  @Override public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    EventBus.getDefault().register(this);

    tv_title.setText("Old me");
    updateTmpView();
    // Nothing fills the card directly here; it fills when the listener's onSuccess runs.
    AdManager.getInstance().setAdLoadListener(adLoadedListener);
  }

  /**
   * Field initializers run at construction, before initView, so this listener already exists when
   * initView registers it.
   */
  private HouseAdsLoadListener adLoadedListener = new HouseAdsLoadListener() {
    @Override
    public void onSuccess() {
      loadAdContent();
    }
  };

  private void updateTmpView() {
    if (AdManager3.getInstance().isBannerShowing()) {
      tmpView.setVisibility(View.VISIBLE);
    }
  }

  private void loadAdContent() {
    // Each branch sets the tick icon, the tag visibility, both texts and the image, so the card
    // shows one result at a time.
    AdManager.getInstance().loadHomeAd(false, new AdDialogListener() {
      @Override
      public void onAdEmpty() {
        // Set to empty, so a later tap on the card is only logged as home_pic 2 and opens nothing.
        adPackageName = "";
        ivTickError.setVisibility(View.VISIBLE);
        tvAdTag.setVisibility(View.GONE);
        ivAd.setImageResource(R.drawable.home_pic3);
        tvAdName.setText(R.string.home_full_face);
        tvAdDesc.setText(R.string.home_full_face_desc);
      }

      @Override
      public void onAdLoaded(String packageName, String title, String desc, String iconUrl) {
        adPackageName = packageName;
        ivTickError.setVisibility(View.GONE);
        tvAdTag.setVisibility(View.VISIBLE);
        tvAdName.setText(title);
        tvAdDesc.setText(desc);
        ivAd.setBackgroundColor(Color.WHITE);
        // Reference to an image file in Cloud Storage
        StorageReference storageReference = FirebaseStorage.getInstance(AdManager.getInstance().getFirebaseApp())
                .getReference().child(iconUrl);
        // iconUrl is used as a path below the storage root of AdManager's Firebase app. Binding
        // Glide to this fragment ties the load to the fragment's lifecycle.
        Glide.with(FaceHomeFragment.this).load(storageReference).into(ivAd);
      }
    });
  }

  /**
   * Code 6 shows tmpView, code 7 hides it, and other codes are ignored.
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

  /**
   * These cards only log which one was tapped; nothing else happens here.
   */
  @OnClick({ R.id.cv_pic1, R.id.cv_pic2 }) void cardView(View view) {
    switch (view.getId()) {
      case R.id.cv_pic1:
        MobclickAgent.onEvent(getContext(), "home_pic", "0");
        break;
      case R.id.cv_pic2:
        MobclickAgent.onEvent(getContext(), "home_pic", "1");
        break;
    }
  }

  @OnClick(R.id.iv_toolbar_left) void back() {
    pop();
  }

  /**
   * Camera and gallery both pass 1 to MainActivity, the same value DetectFragment's camera button
   * passes.
   */
  @OnClick(R.id.iv_camera) void camera() {
    ((MainActivity) activity).camera(1);
  }

  @OnClick(R.id.iv_picture) void picture() {
    ((MainActivity) activity).gallery(1);
  }

  @OnClick(R.id.iv_ad) void ad() {
    // A loaded ad opens through AdManager; the fallback card only logs the tap.
    if (!TextUtils.isEmpty(adPackageName)) {
      MobclickAgent.onEvent(getContext(), "home_ad", "packageName:" + adPackageName);
      AdManager.getInstance().openAd(adPackageName);
    } else {
      MobclickAgent.onEvent(getContext(), "home_pic", "2");
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_face_home;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // setAdLoadListener(null) clears whichever listener AdManager holds, including one
    // DetectFragment registered after this fragment.
    EventBus.getDefault().unregister(this);
    AdManager.getInstance().setAdLoadListener(null);
  }

  /**
   * The listener is set again on each return, because DetectFragment sets its own in onFragmentVisible.
   */
  @Override public void onFragmentVisible() {
    super.onFragmentVisible();
    ((MainActivity) activity).showWindowBackground(true);
    AdManager.getInstance().setAdLoadListener(adLoadedListener);
  }
}
