/*
 * RecyclerView adapter that shows each HoroscopeBean's image as the background of an inflated item
 * view and reports taps on that image to an OnItemClickListener with the item position. The
 * listener must be set through setIOnItemClickListener before any tap, since the click handler
 * fetches it through getOnItemClickListener, which throws when it is unset. Item count and binding
 * both read the list given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.model.bean.HoroscopeBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HoroscopeAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public Context context;
    public List<HoroscopeBean> horoscopes = new ArrayList<>();


    public OnItemClickListener onItemClickListener;

    /**
     * Throws an UninitializedPropertyAccessException when no listener was set; the throw null
     * after it is never reached.
     */
    public final OnItemClickListener getOnItemClickListener() {
        OnItemClickListener listener = this.onItemClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("IOnItemClickListener");
            throw null;
        }
        return listener;
    }

    public final void setIOnItemClickListener( OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "<set-?>");
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Keeps the caller's list rather than a copy, replacing the field's initial empty list, so
     * getItemCount and binding follow that list.
     */
    public HoroscopeAdapter( List<HoroscopeBean> mList,  Context mContext) {


        Intrinsics.checkParameterIsNotNull(mList, "mList");
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        horoscopes = mList;
        context = mContext;
    }

    public interface OnItemClickListener {
        public void onItemClick( View view, int position);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        HoroscopeBean horoscope = horoscopes.get(position);
        holder.getImageView().setBackgroundResource(horoscope.getImageRes());
        // The listener is looked up at tap time, not at bind time, and receives the position from
        // this bind.
        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                HoroscopeAdapter.this.getOnItemClickListener().onItemClick( holder.getImageView(), position);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passes the parent for layout parameters but does not attach, since the RecyclerView adds
        // the returned view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_selete_horoscope, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflate");
        return new ImageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return horoscopes.size();
    }


}
