/*
 * RecyclerView adapter that shows each ChristmasBean picture as a 72×72 circle-cropped image
 * loaded with Glide and reports taps to an OnItemClickListener. It keeps the list passed to its
 * constructor rather than a copy, so the item count follows that list. setIOnItemClickListener
 * must be called before any image is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.facescan.old.scanner.funny.R;
import com.belrivio.me.model.bean.ChristmasBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChristmasAdapter extends RecyclerView.Adapter<ChristmasViewHolder> {
    public OnItemClickListener iOnItemClickListener;
    public List<ChristmasBean> beans = new ArrayList<>();
    public Context context;

    public ChristmasAdapter(List<ChristmasBean> mList, Context mContext) {
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        beans = mList;
        context = mContext;
    }


    /**
     * Throws UninitializedPropertyAccessException when no listener has been set, which a tap on an
     * item triggers.
     */
    public final OnItemClickListener getIOnItemClickListener() {
        OnItemClickListener onItemClickListener = this.iOnItemClickListener;
        if (onItemClickListener != null) {
            return onItemClickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("IOnItemClickListener");
        throw null;
    }

    @Override
    public void onBindViewHolder(ChristmasViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final ChristmasBean bean = beans.get(position);

        Context currentContext = this.context;
        if (currentContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // override fixes the request size in pixels, so the image is loaded at 72×72 whatever the
        // view's size.
        Glide.with(currentContext).load(bean.getPic()).transform(new CircleCrop()).override(72, 72).into(holder.getImageView());

        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // position is the one captured at bind time; if items move without a rebind, the
                // listener receives the old index.
                ChristmasAdapter.this.getIOnItemClickListener().onItemClick(holder.getImageView(), position);
            }
        });
    }

    @Override
    public ChristmasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_christmas, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflate");
        return new ChristmasViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public final void setIOnItemClickListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "<set-?>");
        this.iOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
