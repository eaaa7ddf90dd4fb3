/*
 * Fixes one onCreate order for plain screens, so subclasses only supply a layout id and the two
 * hooks. Both hooks run after binding, so they may use bound view fields.
 */
package com.belrivio.me.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/** A plain screen: its layout, then its views bound, then initPresenter and initView. */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding finds its views in the layout just set.
        ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    public Context getContext() {
        return this;
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public void initView() {
    }
}
