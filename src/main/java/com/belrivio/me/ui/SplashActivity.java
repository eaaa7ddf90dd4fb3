/*
 * Opening screen that waits on an Rx timer, then opens MainActivity and finishes itself; a timer
 * error opens MainActivity too. Back presses are logged before the default key handling runs.
 */
package com.belrivio.me.ui;

import android.content.Intent;
import android.view.KeyEvent;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.base.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.MvpView;
import io.reactivex.schedulers.Schedulers;
import unnamed.SplashPresenter;
import unnamed.SplashPresenterImpl;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements MvpView {
  @Override public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override public SplashPresenter initInject() {
    return new SplashPresenterImpl();
  }

  @Override public void initData() {
    // intervalRange(1, 3, 0, 1, SECONDS) emits 1, 2 and 3 at 0, 1 and 2 seconds and completes
    // after the third, so the main screen opens about 2 seconds in.
    Observable.intervalRange(1, 3, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override public void onSubscribe(Disposable disposable) {
            // Ends with the screen, so leaving the splash early opens nothing.
            addDisposable(disposable);
          }

          // The emitted values are not used; only the end of the sequence matters.
          @Override public void onNext(Long aLong) {
          }

          @Override public void onError(Throwable e) {
            goToMainStatic(SplashActivity.this);
          }

          @Override public void onComplete() {
            goToMainStatic(SplashActivity.this);
          }
        });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Only logs the press; super still applies the default back handling.
      MobclickAgent.onEvent(SplashActivity.this, "splash_back");
    }
    return super.onKeyDown(keyCode, event);
  }

  public static void  goToMainStatic(SplashActivity activity) {
    activity.goToMain();
  }

  public final void goToMain() {
    MobclickAgent.onEvent(SplashActivity.this, "splash_main");
    startActivity(new Intent(SplashActivity.this, MainActivity.class));
    // Finished so that back from MainActivity does not return to this screen.
    finish();
  }
}
