package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the native hair-segmentation model, which is absent: the hair is found from the
 * pixels. The face is the box of the skin-toned pixels and the skin tone their mean luminance; hair
 * is what is clearly darker than the skin outside the face oval (the ellipse in that box), from the
 * top of the picture to a little below the middle of the face. The result has the size of the input,
 * with the hair pixels kept and everything else transparent.
 */
public class HairProcessor {

    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Skin: the pixels in the skin band of YCbCr, as the face detector takes them.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        long sum = 0;
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                double cb = 128 - 0.168736 * red - 0.331264 * green + 0.5 * blue;
                double cr = 128 + 0.5 * red - 0.418688 * green - 0.081312 * blue;
                if (luminance(color) > 40 && cb >= 77 && cb <= 135 && cr >= 133 && cr <= 180) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    sum += luminance(color);
                    count++;
                }
            }
        }
        int skin = count > 0 ? (int) (sum / count) : 255;
        int limit = skin * 3 / 5;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float a = (right - left + 1) / 2f;
        float b = (bottom - top + 1) / 2f;

        int[] hair = new int[width * height];
        for (int y = 0; y < cy + b / 10; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x - cx) / a;
                float dy = (y - cy) / b;
                boolean inFace = dx * dx + dy * dy < 1;
                int color = pixels[y * width + x];
                if (!inFace && luminance(color) < limit) {
                    hair[y * width + x] = color;
                }
            }
        }
        return Bitmap.createBitmap(hair, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
