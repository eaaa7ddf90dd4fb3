package com.belrivio.me.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.facescan.old.scanner.funny.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.BillingManager;

/**
 * VIP offer of AwardTwoPopupwindow: a month or year subscription, bought through BillingManager.
 * The popup closes once the subscription is bought, or on close.
 */
public final class VipTwoPopupWindow extends BasePopupWindow {

    @Override
    public View onCreateContentView() {
        return this.createPopupById(R.layout.popupwind_vip_two);
    }

    public VipTwoPopupWindow(final Context context) {
        super(context);
        this.setPopupGravity(Gravity.CENTER);
        this.setOutSideDismiss(false);
        this.findViewById(R.id.iv_buy_one).setOnClickListener(v -> buy(context, BillingManager.SKU_VIP_MONTH));
        this.findViewById(R.id.iv_buy_two).setOnClickListener(v -> buy(context, BillingManager.SKU_VIP_YEAR));
        this.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public final void buy(Context context, String sku) {
        BillingManager.getInstance().purchase((Activity) context, sku, this::dismiss);
    }
}
