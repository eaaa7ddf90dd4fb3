/*
 * Presenter that exports the poster either as a PNG image or as an MP4 video, both named from the
 * view's update time and year. If the file already exists, it is registered with the media store
 * at once and the resulting URL is given to the view; otherwise it is generated first. The image
 * is drawn and saved on the io scheduler and handed back on the main thread, while the video comes
 * from VideoGenerator with progress and completion callbacks. For video, type 0 shows the result
 * and any other type is shared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;

import com.facescan.old.scanner.funny.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 导出 presenter 层
 */

public class PosterExportPresenter extends BasePresenter<PosterView> implements PosterPresenter {
    /**
     * Set by saveVideo just before the video path is built, and used to name the generated
     * video.
     */
    public String videoDir, videoFileName;//视频路径
    /**
     * Set by savePicture before the file path is built.
     */
    public String imageDir, imageFileName;

    @Override
    public void savePicture() {
        final int year = view.getYear();
        imageDir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        // For update time 1500 and year 60, the name is old_me_1500_60.png, so one poster and year
        // map to one file.
        imageFileName = "old_me_" + view.getUpdateTime() + "_" + year + ".png";

        final File file = new File(imageDir + "/" + imageFileName);
        // An existing file is reused as is, skipping the loading dialog and the redraw.
        if (file.exists()) {
            String imageUrl = MediaStoreUtils.insertImage(view.getContext(), file.getAbsolutePath());
            view.showResult(imageUrl);
        } else {
            view.showLoadingDialog(R.string.create_image, false);
            view.addDisposable(Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    Bitmap bitmap = view.getPosterBitmap();
                    // A mutable ARGB_8888 copy is needed because the watermark and text are drawn
                    // into it.
                    Bitmap grayBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(grayBmp);
                    final Paint paint = new Paint();
                    canvas.drawBitmap(bitmap, 0, 0, paint);

                    // A missing or unreadable watermark asset is only logged, and the poster is
                    // still saved without it.
                    try (InputStream waterMarkStream = view.getContext().getAssets().open("watermark.png")) {
                        Bitmap waterMarkBmp = BitmapFactory.decodeStream(waterMarkStream);
                        BitmapUtils.addWatermark(view.getContext(), grayBmp , waterMarkBmp);
                        waterMarkBmp.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // add Text
                    final String targetStr = year + " " + view.getContext().getResources().getString(R.string.year_tip);
                    BitmapUtils.addText(grayBmp, targetStr);

                    // Only a successful save emits, so the media store insert below only runs for
                    // a file that was written; a failed save ends in the error consumer.
                    if (BitmapUtils.saveBitmap(grayBmp, imageDir, imageFileName )) {
                        grayBmp.recycle();
                        emitter.onNext(1);
                    } else {
                        emitter.onError(new IOException("the poster could not be saved"));
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            String imageUrl = MediaStoreUtils.insertImage(view.getContext(), file.getAbsolutePath());
                            view.dismissLoadingDialog();
                            view.showResult(imageUrl);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // On failure, only the dialog is closed; the view is given no result.
                            view.dismissLoadingDialog();
                        }
                    }));
        }
    }

    @Override
    public void saveVideo(final int type) {
        final int year = view.getYear();

        // Q 之前存在 SDCard 目录中, Q 及以上存在 app 私有目录
        videoDir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        // Below Android Q, the shared Movies directory on external storage replaces the
        // app-specific one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_MOVIES;
        }
        // Same naming scheme as the image with an .mp4 suffix, so an existing video for this
        // update time and year is reused.
        videoFileName = "old_me_" + view.getUpdateTime() + "_" + year + ".mp4";

        final File videoFile = new File(videoDir + "/" + videoFileName);
        if (videoFile.exists()) {
            String videoUrl = MediaStoreUtils.insertVideo(view.getContext(), videoFile.getAbsolutePath());
            // Type 0 shows the result. Any other type is passed on to shareResult.
            if (type == 0) {
                view.showResult(videoUrl);
            } else
                view.shareResult(type, videoUrl);
        } else {
            final VideoGenerator videoGenerator = new VideoGenerator(view.getContext());

            view.showProgressDialog(R.string.create_video);
            // Starts generation with the view's start and end frames, writing to
            // videoDir/videoFileName.
            videoGenerator.createVideo(view.getStartFrame(), view.getEndFrame(), year, videoDir, videoFileName);
            videoGenerator.setOnPlayListener(new VideoGenerator.OnPlayListener() {
                @Override
                public void onProgress(int progress, int total) {
                    // Progress updates are dropped once the view is gone.
                    if (view == null)
                        return;
                    view.setProgress(progress, total);
                }

                @Override
                public void onComplete(String directoryUrl) {
                    // The path reported by the generator is what gets inserted into the media
                    // store.
                    String videoUrl = MediaStoreUtils.insertVideo(view.getContext(), directoryUrl);
                    view.dismissProgressDialog();
                    if (type == 0) {
                        view.showResult(videoUrl);
                    } else
                        view.shareResult(type, videoUrl);
                }
            });
        }
    }
}
