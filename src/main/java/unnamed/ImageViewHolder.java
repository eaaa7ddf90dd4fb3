package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivio.me.R$id;

/**
 * Holder of item_selete_horoscope: the one sign image of the grid.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R$id.imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
