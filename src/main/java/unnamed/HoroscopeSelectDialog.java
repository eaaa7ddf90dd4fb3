/*
 * Shows a dialog listing twelve horoscope entries in a four-column grid and reports the entry the
 * user taps. On every start, loadHoroscopes builds the list, binds it to the rv_horoscope
 * RecyclerView and installs a click handler. A tap passes the entry and its position to the
 * listener and then dismisses the dialog. Views are looked up through findCachedView, whose
 * id-to-view map is emptied in onDestroyView. setListener must be called before any tap, because
 * getListener throws when no listener is set.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.R$id;
import com.belrivio.me.model.bean.HoroscopeBean;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 星座选择后回调选择结果，设置对应的返回星座
 */
public final class HoroscopeSelectDialog extends BaseDialogFragment {
    /**
     * Holder for newInstance, which creates a dialog with no listener, so callers still have to
     * call setListener.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Lazily created map from view id to the view found under getView; emptied by clearCache.
     */
    public HashMap viewCache;
    public HoroscopeSelectListener listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Taps outside the dialog cancel it. The grid is rebuilt on each start, and a missing dialog
     * ends in a NullPointerException.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            loadHoroscopes();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void loadHoroscopes() {
        // The list sits in a holder so the click handler below can read it. Entries are added in
        // this order, so grid position 0 is Aquarius and position 11 is Capricorn.
        final Ref.ObjectRef listRef = new Ref.ObjectRef();
        listRef.element = new ArrayList();
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_aquarius, "Aquarius", "1.21~2.19", R.drawable.aquarius, R.string.aquarius_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_pisces, "Pisces", "2.20~3.20", R.drawable.pisces, R.string.pisces_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_aries, "Aries", "3.21~4.20", R.drawable.aries, R.string.aries_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_taurus, "Taurus", "4.21~5.21", R.drawable.taurus, R.string.taurus_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_gemini, "Gemini", "5.22~6.21", R.drawable.gemini, R.string.gemini_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_cancer, "Cancer", "6.22~7.22", R.drawable.cancer, R.string.cancer_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_leo, "Leo", "7.23~8.23", R.drawable.leo, R.string.leo_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_virgo, "Virgo", "8.24~9.23", R.drawable.virgo, R.string.virgo_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_libra, "Libra", "9.24~10.23", R.drawable.libra, R.string.libra_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_scorpio, "Scorpio", "10.24~11.22", R.drawable.scorpio, R.string.scorpio_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_sagittarius, "Sagittarius", "11.23~12.21", R.drawable.sagittarius, R.string.sagittarius_sign));
        ((ArrayList<HoroscopeBean>) listRef.element).add(new HoroscopeBean(R.drawable.horoscope_capricorn, "Capricorn", "12.22~1.20", R.drawable.capricorn, R.string.capricorn_sign));

        ArrayList<HoroscopeBean> horoscopeList = (ArrayList<HoroscopeBean>) listRef.element;
        // A fragment with no activity throws a NullPointerException here instead of showing an
        // empty grid.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            HoroscopeAdapter adapter = new HoroscopeAdapter(horoscopeList, activity);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.rv_horoscope);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_horoscope");
            // Four columns turn the twelve entries into three rows of four.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R$id.rv_horoscope);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv_horoscope");
            recyclerView2.setAdapter(adapter);
            adapter.setIOnItemClickListener(new HoroscopeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // The tapped position indexes the same list the adapter shows, e.g. position 2
                    // gives the Aries entry. getListener throws here if no listener was set.
                    HoroscopeSelectDialog.this.getListener().onHoroscopeSelected(((ArrayList<HoroscopeBean>) listRef.element).get(position), position);
                    // Dismissed only after the callback has returned.
                    dismiss();
                }
            });
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns the listener or, when it was never set, throws UninitializedPropertyAccessException
     * with the message IOnClicklistener.
     */
    public final HoroscopeSelectListener getListener() {
        HoroscopeSelectListener horoscopeSelectListener = this.listener;
        if (horoscopeSelectListener != null) {
            return horoscopeSelectListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("IOnClicklistener");
        throw null;
    }

    public final void setListener(HoroscopeSelectListener horoscopeSelectListener) {
        // Null is rejected at once, so after this call getListener always has a value to return.
        Intrinsics.checkParameterIsNotNull(horoscopeSelectListener, "<set-?>");
        this.listener = horoscopeSelectListener;
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the destroyed hierarchy, so clearing the map makes the next
        // lookup search the new one.
        super.onDestroyView();
        clearCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_selete_horoscope;
    }

    public interface HoroscopeSelectListener {
        void onHoroscopeSelected(HoroscopeBean horoscopeBean, int position);
    }

    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds it under the root view and stores it. With no
     * root view it returns null. A stored null counts as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public final HoroscopeSelectDialog newInstance() {
            return new HoroscopeSelectDialog();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
