/*
 * Shows one floating promotional entry with a name, an icon fetched from Firebase Storage through
 * Glide, and a rotate animation, and logs show, click and close events to MobclickAgent. Inflating
 * the layout binds the image, the label and two click targets. setAd fills and reveals the view,
 * clickAd opens the advertised package through AdManager, and close hides the view and drops the
 * entry. The closed flag blocks both setAd and clickAd, and only open() clears it, so after a
 * close the caller must call open() before the next setAd shows anything.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ad.manager.model.bean.Ad;
import com.bumptech.glide.Glide;
import com.facescan.old.scanner.funny.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdManager;

public class FloatingAdView extends RelativeLayout {

    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Current entry; null means nothing is shown, which isEmpty reports.
     */
    public Ad ad;
    public boolean closed = false;
    public Animation animation;

    public FloatingAdView(Context context) {
        this(context, null);
    }

    public FloatingAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatingAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // With a null root the layout's own root parameters are not applied, and addView then
        // attaches it with this layout's default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_floating_ad, null);
        // Fills ivAd and tvName and wires the rl_ad and bt_close clicks; this must run before
        // setAd, which writes to tvName.
        ButterKnife.bind(this, view);

        addView(view);
    }

    public final void playAnimation() {
        // Loaded once and reused, so repeated setAd calls restart the same animation object.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fav_rotate);
        }
        startAnimation(animation);
    }

    @OnClick(R.id.rl_ad)
    public void clickAd() {
        // Ignored with no entry or after close, so a tap then cannot open an app or log a click.
        if (ad == null || closed) return;
        MobclickAgent.onEvent(getContext(), "fav_click_ad", "packageName:" + ad.getPackageName());
        AdManager.getInstance().openApp(ad.getPackageName());
    }

    @OnClick(R.id.bt_close)
    public void close() {
        if (ad != null) {
            MobclickAgent.onEvent(getContext(), "fav_close_ad", "packageName:" + ad.getPackageName());
        }
        closed = true;
        ad = null;
        gone();
    }

    public void gone() {
        clearAnimation();
        setVisibility(GONE);
    }

    public boolean isClose() {
        return closed;
    }

    public boolean isEmpty() {
        return ad == null;
    }

    public void open() {
        this.closed = false;
    }

    public void setAd(Ad ad) {
        // While closed, new entries are dropped and the view stays hidden; ad must be non-null
        // because its package name is read next.
        if (closed) return;
        MobclickAgent.onEvent(getContext(), "fav_show_ad", "packageName:" + ad.getPackageName());
        this.ad = ad;
        tvName.setText(ad.getName());
        // Clearing first lets playAnimation start the rotation again from its beginning.
        clearAnimation();
        setVisibility(VISIBLE);
        playAnimation();

        // ad.getIcon() is a path in the storage of AdManager's Firebase app; Glide can load this
        // StorageReference because MyAppGlideModule registers a loader for it.
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance(AdManager.getInstance().getFirebaseApp());
        StorageReference pathReference = firebaseStorage.getReference().child(ad.getIcon());
        Glide.with(this)
                .load(pathReference)
                .into(ivAd);
    }
}
