package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;

/**
 * Makes an H.264 MP4 that ages the face: frame n draws the end frame (the result the screen shows)
 * over the start frame with alpha n / year, from year 0 to the chosen year, so that the last frames
 * are the end frame itself, held for a second. Encoding runs on its own thread; progress and
 * completion arrive on the main thread.
 */
public class VideoGenerator {
    public static final int FPS = 20;

    public interface OnPlayListener {
        void onProgress(int progress, int total);

        void onComplete(String directoryUrl);
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnPlayListener listener;

    public VideoGenerator(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /**
     * The frames are copied at once (H.264 wants even sizes), so the caller may recycle its bitmaps
     * while the video is being made. The video has the end frame's size; the start frame is fitted
     * into it and centred, as the result view draws the face.
     */
    public void createVideo(Bitmap startFrame, Bitmap endFrame, final int year, final String dir,
                            final String fileName) {
        final int width = endFrame.getWidth() & ~1;
        final int height = endFrame.getHeight() & ~1;
        final Bitmap start = copyFrame(startFrame, width, height);
        final Bitmap end = copyFrame(endFrame, width, height);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                file.getParentFile().mkdirs();
                final int total = year + 1 + FPS;
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                Paint paint = new Paint();
                int[] argb = new int[width * height];
                try {
                    SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, FPS);
                    for (int i = 0; i < total; i++) {
                        canvas.drawBitmap(start, 0, 0, null);
                        paint.setAlpha(i >= year ? 255 : i * 255 / year);
                        canvas.drawBitmap(end, 0, 0, paint);
                        frame.getPixels(argb, 0, width, 0, 0, width, height);
                        encoder.encodeNativeFrame(toPicture(argb, width, height));
                        final int progress = i + 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onProgress(progress, total);
                            }
                        });
                    }
                    encoder.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    frame.recycle();
                    start.recycle();
                    end.recycle();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onComplete(file.getAbsolutePath());
                    }
                });
            }
        }).start();
    }

    private static Bitmap copyFrame(Bitmap source, int width, int height) {
        Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.min(width * 1f / source.getWidth(), height * 1f / source.getHeight());
        float left = (width - source.getWidth() * scale) / 2;
        float top = (height - source.getHeight() * scale) / 2;
        new Canvas(copy).drawBitmap(source, null, new RectF(left, top, left + source.getWidth() * scale,
                top + source.getHeight() * scale), new Paint(Paint.FILTER_BITMAP_FLAG));
        return copy;
    }

    /**
     * JCodec keeps 8-bit samples as signed bytes shifted by -128, in R, G, B order.
     */
    private static Picture toPicture(int[] argb, int width, int height) {
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            data[3 * i] = (byte) (((c >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((c >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((c & 0xff) - 128);
        }
        return picture;
    }
}
