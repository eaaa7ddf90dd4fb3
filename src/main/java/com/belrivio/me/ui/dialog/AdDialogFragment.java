/*
 * Shows a promotion dialog for one app package. newInstance packs the package name, name,
 * description and icon path into the arguments Bundle. initView reads them back, logs a show
 * event, sets the description text and loads the icon from Firebase Storage with Glide. The
 * install and close buttons are wired by the generated binding class, and each logs an event
 * tagged with the stored package name before it hands the package to AdManager or dismisses the
 * dialog.
 */
package com.belrivio.me.ui.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facescan.old.scanner.funny.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdManager;
import unnamed.BaseDialogFragment;

public class AdDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Filled from the arguments in initView, then read by both click handlers for their analytics
     * label and for the install call.
     */
    public String packageName;

    /**
     * All four values travel in the arguments Bundle, so they survive the framework recreating the
     * fragment; a fragment made without this factory has no arguments for initView to read.
     */
    public static AdDialogFragment newInstance(String packageName, String name, String desc, String icon) {
        AdDialogFragment adDialogFragment  = new AdDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("packageName", packageName);
        bundle.putString("name", name);
        bundle.putString("desc", desc);
        bundle.putString("icon", icon);
        adDialogFragment.setArguments(bundle);
        return adDialogFragment;
    }

    @OnClick(R.id.bt_close)
    public void close() {
        MobclickAgent.onEvent(getActivity(), "ad_dialog_close", "packageName:" + packageName);
        // Any exception from dismiss() is swallowed, so a close tap at an awkward lifecycle moment
        // leaves the dialog open instead of crashing the app.
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_install)
    public void installAd() {
        MobclickAgent.onEvent(getActivity(), "ad_dialog_install", "packageName:" + packageName);
        AdManager.getInstance().installApp(packageName);
    }

    @Override
    public void initView() {
        // getArguments() returns null if the fragment was created without newInstance, and the
        // next line would then throw.
        Bundle bundle = getArguments();
        packageName = bundle.getString("packageName");
        bundle.getString("name");
        String desc = bundle.getString("desc");
        String icon = bundle.getString("icon");
        MobclickAgent.onEvent(getActivity(), "ad_dialog_show", "packageName:" + packageName);
        tvTip.setText(desc);
        // The icon string is a path under the root of the bucket that AdManager supplies, not a
        // full URL.
        FirebaseStorage storage = FirebaseStorage.getInstance(AdManager.getInstance().getStorageBucket());
        StorageReference storageRef = storage.getReference();
        // The icon value is resolved relative to the bucket root, so for example "icons/app.png"
        // names that object inside the bucket that AdManager returned.
        StorageReference pathReference = storageRef.child(icon);
        // Glide is tied to this fragment's lifecycle, so a load still running when the dialog goes
        // away is cancelled.
        Glide.with(this).load(pathReference).into(ivImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_ad;
    }
}
