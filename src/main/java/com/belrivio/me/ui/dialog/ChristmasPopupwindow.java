/*
 * Bottom sticker picker. The constructor builds a fixed list of ten ChristmasBean entries and
 * shows them in a five-column grid through ChristmasAdapter. A tapped item's bean is forwarded to
 * the caller's OnStickerClickListener. Unlike the award popups, a tap outside closes it and no
 * custom animation is defined. This class does not dismiss itself after a pick, and the listener
 * must be set before any item is tapped, because the getter throws when it is unset.
 */
package com.belrivio.me.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.model.bean.ChristmasBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ChristmasAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ChristmasPopupwindow extends BasePopupWindow {

    /**
     * Receives the exact bean shown in the tapped cell, taken from the same list instance that the
     * adapter was given.
     */
    public interface OnStickerClickListener {
        void onStickerClick(ChristmasBean sticker);
    }

    public OnStickerClickListener iOnClickListener;
    public RecyclerView rvChristmas;

    /**
     * An unset listener raises UninitializedPropertyAccessException here, so a tap made before
     * setIOnClickListener crashes.
     */
    public final OnStickerClickListener getIOnClickListener() {
        OnStickerClickListener listener = this.iOnClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iOnClickListener");
            throw null;
        }
        return listener;
    }

    /**
     * Null is rejected at once, so a listener can be replaced but never cleared.
     */
    public final void setIOnClickListener(OnStickerClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.iOnClickListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateContentView() {
        View view = this.createPopupById(R.layout.popupwindow_christmas);
        Intrinsics.checkExpressionValueIsNotNull(view, "createPopupById(R.layout.popupwindow_christmas)");
        return view;
    }

    public ChristmasPopupwindow(final Context context) {
        super(context);
        this.setPopupGravity(Gravity.BOTTOM);
        this.setPopupFadeEnable(true);
        this.setOutSideDismiss(true);
        View view = this.findViewById(R.id.rv_christmas);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.rv_christmas)");
        this.rvChristmas = (RecyclerView) view;
        // The adapter and the click handler share this one list, so an adapter position indexes
        // the bean that it displayed; ten entries fill two rows of five.
        final List stickers = this.createStickerList();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        // This check runs after the grid manager was already built with the same context, so a
        // null context fails here, before any adapter exists.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ChristmasAdapter adapter = new ChristmasAdapter(stickers, context);
        this.rvChristmas.setLayoutManager(layoutManager);
        this.rvChristmas.setAdapter(adapter);
        adapter.setIOnItemClickListener(new ChristmasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                // With ten entries, position runs from 0 to 9; get() throws for any value outside
                // that range.
                ChristmasPopupwindow.this.getIOnClickListener().onStickerClick((ChristmasBean) stickers.get(position));
            }
        });
    }

    /**
     * Each entry pairs a grid drawable with a path string and three numbers whose meaning lies in
     * ChristmasBean; list order is grid order, left to right and then top to bottom.
     */
    public final List<ChristmasBean> createStickerList() {
        List list = new ArrayList();
        list.add(new ChristmasBean(R.drawable.sticker_1, 1, "christmas/sticker_1.png", 0.389F, 0.25F));
        list.add(new ChristmasBean(R.drawable.sticker_2, 1, "christmas/sticker_2.png", 0.461F, 0.658F));
        list.add(new ChristmasBean(R.drawable.sticker_3, 3, "christmas/sticker_3.png", 0.4F, 4.74F));
        list.add(new ChristmasBean(R.drawable.sticker_4, 1, "christmas/sticker_4.png", 0.55F, -2.61F));
        list.add(new ChristmasBean(R.drawable.sticker_5, 1, "christmas/sticker_5.png", 0.5F, 0.601F));
        list.add(new ChristmasBean(R.drawable.sticker_6, 1, "christmas/sticker_6.png", 0.43F, 1.763F));
        list.add(new ChristmasBean(R.drawable.sticker_7, 2, "christmas/sticker_7.png", 0.501F, 1.2268F));
        list.add(new ChristmasBean(R.drawable.sticker_8, 2, "christmas/sticker_8.png", 0.521F, 0.679F));
        list.add(new ChristmasBean(R.drawable.sticker_9, 3, "christmas/sticker_9.png", 0.530F, 3.974F));
        list.add(new ChristmasBean(R.drawable.sticker_10, 3, "christmas/sticker_10.png", 0.448F, 4.34F));
        return list;
    }
}
