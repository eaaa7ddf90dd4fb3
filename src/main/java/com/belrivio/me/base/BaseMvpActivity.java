package com.belrivio.me.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;
import unnamed.MvpPresenter;

/**
 * A screen with a presenter: the layout and its views bound, the presenter from initInject attached
 * to this screen as its view, then initView and initData. Work added with addDisposable ends with
 * the screen.
 */
public abstract class BaseMvpActivity<P> extends SupportActivity {
    public P mPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = initInject();
        if (mPresenter instanceof MvpPresenter) {
            ((MvpPresenter<Object>) mPresenter).attachView(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (mPresenter instanceof MvpPresenter) {
            ((MvpPresenter<?>) mPresenter).detachView();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    public abstract P initInject();

    public void initView() {
    }

    public void initData() {
    }
}
