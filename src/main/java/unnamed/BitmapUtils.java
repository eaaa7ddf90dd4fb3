package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the photo pipelines: rotate, crop, save, size check, watermark and caption.
 */
public class BitmapUtils {

    /**
     * Returns a new bitmap turned clockwise by degree; null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        if (degree % 360 == 0) {
            return bitmap.copy(bitmap.getConfig(), true);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Crops the centred square; null stays null.
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * Writes the bitmap to file, as PNG when the name ends in .png and as JPEG otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        return saveBitmap(bitmap, new File(folder, name));
    }

    /**
     * True when file holds an image at least minSize pixels on each side. An image larger than
     * maxWidth x maxHeight is first scaled down to fit (keeping its aspect) and written back in
     * its place, so the caller can decode it at once.
     */
    public static boolean checkImageSize(File file, int maxWidth, int maxHeight, int minSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0 || width < minSize || height < minSize) {
            return false;
        }
        if (width <= maxWidth && height <= maxHeight) {
            return true;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= maxWidth && height / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (sampled == null) {
            return false;
        }
        float scale = Math.min(maxWidth * 1f / sampled.getWidth(), maxHeight * 1f / sampled.getHeight());
        Bitmap fitted = sampled;
        if (scale < 1f) {
            fitted = Bitmap.createScaledBitmap(sampled, Math.max(1, (int) (sampled.getWidth() * scale)),
                    Math.max(1, (int) (sampled.getHeight() * scale)), true);
            sampled.recycle();
        }
        boolean saved = saveBitmap(fitted, file);
        fitted.recycle();
        return saved;
    }

    /**
     * Draws the watermark into the bottom right corner of bitmap, which must be mutable.
     */
    public static void addWatermark(Context context, Bitmap bitmap, Bitmap watermark) {
        if (bitmap == null || watermark == null) {
            return;
        }
        int margin = bitmap.getWidth() / 40;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth() - margin,
                bitmap.getHeight() - watermark.getHeight() - margin, null);
    }

    /**
     * Writes text into the bottom left corner of bitmap, which must be mutable.
     */
    public static void addText(Bitmap bitmap, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(bitmap.getWidth() / 15f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        int margin = bitmap.getWidth() / 40;
        new Canvas(bitmap).drawText(text, margin, bitmap.getHeight() - margin - paint.descent(), paint);
    }
}
