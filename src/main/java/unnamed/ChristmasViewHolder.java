/*
 * Row holder that looks up the iv_image view once, when the holder is built. Binding code can then
 * reach that view through getImageView without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facescan.old.scanner.funny.R;

/**
 * Holds the sticker image of one item_christmas row.
 */
public final class ChristmasViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public ChristmasViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
