package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image-to-image model: initialize loads it, stylize runs it on a bitmap of at most
 * getInputSize() pixels per side.
 */
public interface ImageStylizer {
    boolean initialize(Context context);

    Bitmap stylize(Bitmap sourceImage);

    int getInputSize();
}
