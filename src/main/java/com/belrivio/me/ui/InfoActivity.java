/*
 * Info screen that shows the app version. Each tap on rate, privacy, terms, feedback or back logs
 * an analytics event and then runs its action. Rate and feedback both set the "rate" flag in the
 * "config" preferences before they hand off to the store or the feedback helper.
 */
package com.belrivio.me.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.FeedbackHelper;

public class InfoActivity extends BaseActivity {
  @BindView(R.id.tv_rate) public TextView tvRate;
  @BindView(R.id.tv_ver_name) public TextView tvVerName;
  /**
   * Assigned in initView, so rate and feedback need initView to have run first; before that this
   * is still null.
   */
  public SharedPreferences preferences;

  // 获取布局文件
  @Override public int getLayoutId() {
    return R.layout.activity_info;
  }

  @Override public void initPresenter() {
  }

  @OnClick(R.id.bt_back) public void back() {
    MobclickAgent.onEvent(this, "info_back");
    finish();
  }

  @Override public void initView() {
    tvVerName.setText("v " + AppUtils.getVersionName(this.getContext()));
    preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    // Hides the rate entry when the stored flag is true; a missing key reads as false, so the
    // entry stays visible by default.
    if (AppUtils2.Companion.getBoolean2("is_use_old", false)) {
      tvRate.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_rate) public void rate() {
    MobclickAgent.onEvent(this, "info_rate");
    // commit writes the flag synchronously, so it is saved before the store page takes over.
    preferences.edit().putBoolean("rate", true).commit();
    AppUtils.openGooglePlay(this.getContext(), this.getContext().getPackageName());
  }

  @OnClick(R.id.tv_privacy) public void privacy() {
    MobclickAgent.onEvent(this, "info_privacy");
    startActivity(new Intent(this, PrivacyActivity.class));
  }

  @OnClick(R.id.tv_service) public void service() {
    MobclickAgent.onEvent(this, "info_service");
    startActivity(new Intent(this, TermsActivity.class));
  }

  @OnClick(R.id.tv_feedback) public void feedback() {
    preferences.edit().putBoolean("rate", true).commit();
    MobclickAgent.onEvent(this, "info_feedback");
    FeedbackHelper.sendFeedback(this.getContext());
  }
}
