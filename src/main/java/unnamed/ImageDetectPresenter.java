/*
 * Loads an image from raw camera bytes or from a content Uri, runs face detection on it, and hands
 * the result to a DetectView. Each entry point first shows a loading dialog. It then builds an
 * RxJava chain on the io scheduler that writes the image to a temp JPEG, checks its size and
 * decodes it back to a Bitmap. flatMap passes that Bitmap to a detect mapper, which keeps the
 * source and grid images, or to a crop mapper, which keeps only the source. Results are delivered
 * on the main thread to a matching observer, which updates the view and dismisses the dialog on
 * success or failure.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageDetectPresenter extends BasePresenter<DetectView> implements DetectPresenter {

    //创建临时文件
    public final File createTempImageFile() {
        // The file name comes from the current millisecond, so two calls in the same millisecond
        // get the same path in the cache directory.
        File dirs = ImageFileUtils.getImageCacheDir(view.getContext());
        return new File(dirs, System.currentTimeMillis() + ".jpg");
    }

    //复制图片到临时文件
    public final boolean copyUriToFile(Uri uri, File file) {
        // The returned success flag gates the size check in the Uri-based paths, so a failed copy
        // never reaches decoding.
        return ImageFileUtils.copyUriToFile(view.getContext(), uri, file);
    }

    //检测图片大小
    public final boolean isWithinSizeLimit(File file) {
        // Passes the fixed values 720, 720 and 0 to checkImageSize; only a true result lets the
        // file be decoded and sent on.
        return BitmapUtils.checkImageSize(file, 720, 720, 0);
    }

    @Override
    public void init() {
    }

    @Override
    public void detectFrame(byte[] buffer, int orientation, boolean needCrop) {
        // Returning here comes before the loading dialog is shown, so there is no dialog left to
        // dismiss.
        if (buffer == null) {
            return;
        }
        // The dialog is shown on the calling thread before subscription; only the observer's
        // onNext or onError dismisses it.
        view.showLoadingDialogFragment();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Everything in this block runs on an io thread because of the subscribeOn further
                // down the chain.
                File file = createTempImageFile();
                Bitmap decoded = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                Bitmap rotated = BitmapUtils.rotateBitmap(decoded, orientation);
                // The decoded bitmap is recycled as soon as the rotated copy exists, before
                // cropping or saving.
                if (decoded != null) {
                    decoded.recycle();
                }
                Bitmap cropped = null;
                // 是否裁剪
                if (needCrop) {
                    cropped = BitmapUtils.cropBitmap(rotated);
                    BitmapUtils.saveBitmap(cropped, file);
                } else {
                    BitmapUtils.saveBitmap(rotated, file);
                }
                if (rotated != null) {
                    rotated.recycle();
                }
                if (cropped != null) {
                    cropped.recycle();
                }
                // 检测图片大小
                if (file.exists() && isWithinSizeLimit(file)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    e.onNext(bitmap);
                } else {
                    // This failure goes through doOnError and then to the observer's onError,
                    // which dismisses the dialog and calls setDetectError.
                    e.onError(null);
                }
            }
        }).flatMap(createDetectMapper()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // doOnError sits before observeOn, so this analytics report runs off the main
                // thread, before the error reaches the observer.
                MobclickAgent.reportError(view.getContext(), throwable.getMessage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createDetectObserver());
    }

    @Override
    public void detectImageTwo(final Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        view.showLoadingDialogFragment();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Uri uri = intent.getData();
                File file = createTempImageFile();
                // The && short-circuits, so the size check runs only after a successful copy.
                if (copyUriToFile(uri, file) && isWithinSizeLimit(file)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    e.onNext(bitmap);
                } else {
                    e.onError(null);
                }
            }
        }).flatMap(createCropMapper()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MobclickAgent.reportError(view.getContext(), throwable.getMessage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createCropObserver());
    }

    @Override
    public void detectFrameTwo(byte[] buffer, int orientation, boolean needCrop) {
        if (buffer == null) {
            return;
        }
        view.showLoadingDialogFragment();
        // Same steps as detectFrame, but the result goes to the crop mapper and crop observer,
        // and all three bitmaps are recycled after saving.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                File file = createTempImageFile();
                Bitmap decoded = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                Bitmap rotated = BitmapUtils.rotateBitmap(decoded, orientation);
                Bitmap cropped = null;
                // 是否裁剪
                if (needCrop) {
                    cropped = BitmapUtils.cropBitmap(rotated);
                    BitmapUtils.saveBitmap(cropped, file);
                } else {
                    BitmapUtils.saveBitmap(rotated, file);
                }
                // The cropped bitmap is recycled first, then rotated, then decoded; each is
                // recycled only after saveBitmap has written the file.
                if (cropped != null) {
                    cropped.recycle();
                }
                if (rotated != null) {
                    rotated.recycle();
                }
                if (decoded != null) {
                    decoded.recycle();
                }
                // 检测图片大小
                if (file.exists() && isWithinSizeLimit(file)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    e.onNext(bitmap);
                } else {
                    e.onError(null);
                }
            }
        }).flatMap(createCropMapper()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MobclickAgent.reportError(view.getContext(), throwable.getMessage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createCropObserver());
    }

    @Override
    public void detectImage(final Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        view.showLoadingDialogFragment();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Uri uri = intent.getData();
                File file = createTempImageFile();
                if (copyUriToFile(uri, file) && isWithinSizeLimit(file)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    e.onNext(bitmap);
                } else {
                    e.onError(null);
                }
            }
        }).flatMap(createDetectMapper()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createDetectObserver());
    }

    /**
     * 创建推测图片的Mapper
     */
    public final Function<? super Bitmap, ? extends ObservableSource<Map<String, Bitmap>>> createDetectMapper() {
        // flatMap calls apply once per emitted Bitmap; detectFaces runs only when flatMap
        // subscribes to the returned Observable.
        return new Function<Bitmap, ObservableSource<Map<String, Bitmap>>>() {
            @Override
            public ObservableSource<Map<String, Bitmap>> apply(final Bitmap source) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Map<String, Bitmap>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Map<String, Bitmap>> emitter) throws Exception {
                        BeautyFaceDetector.getInstance().detectFaces(source, new FaceMaskCallback() {

                            @Override
                            public void onError(int ret) {
                                // On a detector error, the source is recycled if it is still live,
                                // so the decoded file bitmap is freed on this path.
                                if (source != null && !source.isRecycled()) {
                                    source.recycle();
                                }
                                if (emitter != null) {
                                    // A bare Exception is emitted, so throwable.getMessage() in
                                    // doOnError is null here.
                                    emitter.onError(new Exception());
                                }
                            }

                            @Override
                            public void onMaskApplied(Bitmap srcImg, Bitmap gridImg) {
                                // The keys "src" and "dst" must match the lookups in
                                // createDetectObserver, or onNext receives nulls and shows
                                // nothing.
                                Map<String, Bitmap> map = new HashMap<>();
                                map.put("src", srcImg);
                                map.put("dst", gridImg);
                                if (emitter != null) {
                                    // Only onNext is emitted and onComplete is never called; the
                                    // observer's empty onComplete does not depend on it.
                                    emitter.onNext(map);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * 创建裁剪图片的Mapper
     */
    public final Function<? super Bitmap, ? extends ObservableSource<Map<String, Bitmap>>> createCropMapper() {
        return new Function<Bitmap, ObservableSource<Map<String, Bitmap>>>() {
            @Override
            public ObservableSource<Map<String, Bitmap>> apply(final Bitmap source) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Map<String, Bitmap>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Map<String, Bitmap>> emitter) throws Exception {
                        BeautyFaceDetector.getInstance().detectFaces(source, new FaceMaskCallback() {

                            @Override
                            public void onError(int ret) {
                                if (source != null && !source.isRecycled()) {
                                    source.recycle();
                                }
                                if (emitter != null) {
                                    emitter.onError(new Exception());
                                }
                            }

                            @Override
                            public void onMaskApplied(Bitmap srcImg, Bitmap gridImg) {
                                // gridImg is ignored here; createCropObserver reads only "src".
                                Map<String, Bitmap> map = new HashMap<>();
                                map.put("src", srcImg);
                                if (emitter != null) {
                                    emitter.onNext(map);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * 创建推测图片的结果Observer
     */
    public final Observer<? super Map<String, Bitmap>> createDetectObserver() {
        return new Observer<Map<String, Bitmap>>() {
            @Override
            public void onError(Throwable throwable) {
                // A null view makes the error a no-op, and the dialog is not touched.
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialogFragment();
                view.setDetectError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed to the view so the view can cancel the chain, for
                // example before detection finishes.
                view.addDisposable(d);
            }

            @Override
            public void onNext(Map<String, Bitmap> map) {
                Bitmap srcImg = map.get("src");
                Bitmap gridImg = map.get("dst");
                // The map is read before this check, so a null view still returns without touching
                // either bitmap.
                if (view == null) {
                    return;
                }
                // Both images must be non-null and not recycled to be shown; otherwise nothing is
                // set, but the dialog below is still dismissed.
                if (srcImg != null && !srcImg.isRecycled() && gridImg != null && !gridImg.isRecycled()) {
                    view.setDetectImage(srcImg, gridImg);
                }
                // Dismissal happens on every onNext that has a view, whether or not images were
                // set.
                view.dismissLoadingDialogFragment();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * 创建裁剪图片的结果Observer
     */
    public final Observer<? super Map<String, Bitmap>> createCropObserver() {
        return new Observer<Map<String, Bitmap>>() {
            @Override
            public void onError(Throwable throwable) {
                // As in the detect observer, a missing view skips both the dismissal and
                // setDetectError.
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialogFragment();
                view.setDetectError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The view takes ownership of the Disposable here, in the same way as the detect
                // observer.
                view.addDisposable(d);
            }

            @Override
            public void onNext(Map<String, Bitmap> map) {
                Bitmap srcImg = map.get("src");
                if (view == null) {
                    return;
                }
                // Only the source image is needed here; a null or recycled bitmap skips
                // setDetectImageTwo, but the dialog is still dismissed.
                if (srcImg != null && !srcImg.isRecycled()) {
                    view.setDetectImageTwo(srcImg);
                }
                view.dismissLoadingDialogFragment();
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
