package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the native hair-segmentation model, which is absent: the hair is found from the
 * pixels. The skin tone is taken from the middle of the face; hair is what is clearly darker than
 * the skin above the middle of the picture, outside the eyes-and-nose box. The result has the size
 * of the input, with the hair pixels kept and everything else transparent.
 */
public class HairProcessor {

    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Skin: mean luminance of the centre of the face.
        long sum = 0;
        int count = 0;
        for (int y = height * 2 / 5; y < height * 3 / 5; y++) {
            for (int x = width * 2 / 5; x < width * 3 / 5; x++) {
                sum += luminance(pixels[y * width + x]);
                count++;
            }
        }
        int skin = count > 0 ? (int) (sum / count) : 255;
        int limit = skin * 3 / 5;

        int[] hair = new int[width * height];
        for (int y = 0; y < height * 11 / 20; y++) {
            for (int x = 0; x < width; x++) {
                boolean inFace = x > width * 3 / 10 && x < width * 7 / 10 && y > height * 3 / 10;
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
