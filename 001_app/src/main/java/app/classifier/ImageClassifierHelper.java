/*
 * Screens local images, GIFs and videos for explicit content with a TensorFlow Lite model, and
 * remembers the paths it judges explicit. Callers get the shared instance and call scanImage,
 * scanGif or scanVideo. Each of these makes sure a model is loaded, queues an ImageSource in
 * pendingItems and starts a HandlerThread that runs scanTask. processNextItem takes the head of
 * the queue and routes it to the image, GIF or video routine, each of which scales frames, gets
 * label scores from classifyFrame and asks isPorn for a verdict. Model files are named by a
 * version kept in preferences: a missing file triggers a Wi-Fi download, and saveModelInfo records
 * a version's settings and then either activates it or fetches it.
 */
package app.classifier;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.prefs.store.ImageClassifierPrefs;
import app.download.task.HttpDownloader;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import pl.droidsonroids.gif.GifDrawable;

public class ImageClassifierHelper {

    private static final String TAG = "ImageClassifierHelper";

    /**
     * These caps spread sampling evenly across a clip: a GIF is checked on at most three frames
     * and a video on at most ten.
     */
    public final int gifFrameCount = 3;          // gif最大检测帧数
    public final int videoFrameCount = 10;          // 视频最大检测帧数

    /**
     * Keys that isPorn reads from the map classifyFrame fills; a missing key counts as a score of
     * 0.
     */
    public final String pornLabel = "porn";
    public final String hentaiLabel = "hentai";
    public final String sexyLabel = "sexy";

    /**
     * 分类阈值，0-1。
     */
    public float pornThreshold = 0.8f;          // 色情大概率
    public float hentaiThreshold = 0.8f;            // 二次元的概率
    /**
     * minPornThreshold and pornPlusSexyThreshold only act together: a porn score below
     * pornThreshold still flags a frame when it reaches minPornThreshold and porn plus sexy
     * reaches pornPlusSexyThreshold.
     */
    public float minPornThreshold = 0.45f;              // 最低色情率要满足阈值
    public float sexyThreshold = 0.3f;         // 性感阈值
    public float pornPlusSexyThreshold = 0.9f;         // 色情与性感之和的阈值

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static ImageClassifierHelper instance;

    public Activity context;

    /**
     * Null until loadClassifier succeeds; several methods treat null as meaning no model is
     * available.
     */
    public ImageClassifier classifier;

    /**
     * Work queue: the scan methods append and processNextItem removes from the front, so items are
     * handled in request order.
     */
    public Vector<ImageSource> pendingItems = new Vector<>();

    /**
     * Holds only paths judged explicit, so a path that passed is queued again on the next scan
     * request for it.
     */
    public Vector<String> scannedFiles = new Vector<>();

    /**
     * Guards writes to isScanning, which is set when the background thread starts and cleared in
     * stopBackgroundThread.
     */
    public final Object lock = new Object();
    public boolean isScanning = false;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * Posted to backgroundHandler each time a scan starts; it keeps a reference to this helper.
     */
    public Runnable scanTask = new ClassifyTask(this);

    /**
     * Set by scanVideo or isScanComplete; scanImage and scanGif reset it to null, so a later image
     * or GIF request drops a video caller's pending callback.
     */
    public ScanCallback scanCallback;

    public interface ScanCallback {

        public void onScanComplete();
    }

    /**
     * Creates the helper on first use, and stores the given Activity on every call so later model
     * loads and video reads use the most recent one.
     */
    public static ImageClassifierHelper getInstance(Activity context) {
        if (instance == null) {
            instance = new ImageClassifierHelper(context);
        }
        instance.context = context;
        return instance;
    }

    public ImageClassifierHelper(Activity context) {
    }

    /**
     * The active version comes from TFLITE_VERSION, which defaults to 1; for example, version 3
     * gives classifier_package-3.tflite inside the tflite directory.
     */
    public static String getModelPath(Context context) {
        final long tfliteVersion = ImageClassifierPrefs.getInstance(context).getLong("TFLITE_VERSION", 1L);
        final String filename = String.format("classifier_package-%d.tflite", tfliteVersion);
        return ChatStorageUtil.getTfliteDir() + File.separator + filename;
    }

    public static String getFloatModelPath(Context context) {
        final long tfliteVersion = ImageClassifierPrefs.getInstance(context).getLong("TFLITE_VERSION", 1L);
        final String filename = String.format("classifier_package_float-%d.tflite", tfliteVersion);
        return ChatStorageUtil.getTfliteDir() + File.separator + filename;
    }

    /**
     * Builds paths for an explicit version instead of the stored one, as saveModelInfo needs for a
     * version that is not yet active.
     */
    public static String getModelPathFor(int version) {
        return ChatStorageUtil.getTfliteDir() + File.separator + String.format("classifier_package-%d.tflite", version);
    }

    public static String getFloatModelPathFor(int version) {
        return ChatStorageUtil.getTfliteDir() + File.separator + String.format("classifier_package_float-%d.tflite", version);
    }

    // 模型是否存在，不存在时开始下载
    public static boolean isModelAvailable(Context context, boolean isFloat) {
        // When the file is missing a download is started, but false is still returned, so the
        // model only becomes usable on a later call once the file is in place.
        boolean available = isFloat ? FileUtils.fileExistsPath(getFloatModelPath(context)) : FileUtils.fileExistsPath(getModelPath(context));
        if (!available) {
            downloadModel(context, isFloat);
        }
        return available;
    }

    static public void downloadModel(final Context context, final boolean isFloat) {
        // Downloading needs Wi-Fi, a pending version in TFLITE_VERSION_NEW (0 means none) and a
        // non-empty URL; otherwise the method returns without doing anything.
        if (!DeviceUtils.isWifiConnected(context)) {
            return;
        }
        ImageClassifierPrefs prefs = ImageClassifierPrefs.getInstance(context);
        long version = prefs.getLong("TFLITE_VERSION_NEW", 0L);
        if (version == 0) {
            return;
        }
        String url = prefs.getString("TFLITE_DOWNLOAD_URL", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The download is written to a _temp file named after the new version, so the real model
        // name never refers to a partial file; DownloadCallback receives the result.
        final String path = isFloat ? ChatStorageUtil.getTfliteDir() + File.separator + String.format("classifier_package_float-%d.tflite", version) + "_temp" : ChatStorageUtil.getTfliteDir() + File.separator + String.format("classifier_package-%d.tflite", version) + "_temp";
        HttpDownloader.RequestConfig<String> config = null;
        // The URL doubles as the request tag, and a URL already being downloaded is not requested
        // again, so repeated calls while it runs start nothing.
        if (!HttpDownloader.isDownloading(url)) {
            config = new HttpDownloader.RequestConfig<>();
            config.url = url;
            config.fromStart = false;
            config.filePath = new File(path);
            config.tag = config.url;
            HttpDownloader.download(config, new DownloadCallback(context, isFloat));
        }

    }

    /**
     * Parses the value through its string form; null, non-numeric text and numbers outside int
     * range all give -1.
     */
    public int parseInt(Object value) {
        int num = -1;
        try {
            num = Integer.valueOf(String.valueOf(value));
        } catch (Exception e) {
        }
        return num;
    }

    public final void processNextItem() {
        // Handles one queued item per call; with no model, no Activity or an empty queue it clears
        // the queue and returns.
        if (classifier == null || context == null || pendingItems == null || pendingItems.isEmpty()) {
            pendingItems.clear();
            return;
        }
        final ImageSource source = pendingItems.remove(0);
        if (source == null) {
            return;
        }
        // GIF is tested before video, so a source marked as both is treated as a GIF; anything
        // else is decoded as a still image.
        if (source.isGif) {
            classifyGif(source);
        } else if (source.isVideo) {
            classifyVideo(source);
        } else {
            classifyImage(source);
        }
    }

    /**
     * 检测图片是否为色情
     *
     * @param path 文件路径
     */
    public void scanImage(String path) {
        // The item is queued even when no model can be loaded; startBackgroundThread then returns
        // without scanning, and the item waits in the queue.
        ensureClassifier();
        scanCallback = null;
        // Paths already flagged as explicit are not queued again.
        if (scannedFiles.contains(path)) {
            return;
        }

        ImageSource source = new ImageSource();
        source.filePath = path;
        pendingItems.add(source);
        startBackgroundThread();
    }

    /**
     * 检测gif是否为色情
     *
     * @param path 文件路径
     */
    public void scanGif(String path) {
        ensureClassifier();
        scanCallback = null;
        if (scannedFiles.contains(path)) {
            return;
        }
        ImageSource source = new ImageSource();
        source.filePath = path;
        source.isGif = true;
        pendingItems.add(source);
        startBackgroundThread();
    }

    /**
     * 是否已经检测为色情
     *
     * @param path 文件路径
     */
    public boolean isScanned(String path) {
        // True only for a path already flagged as explicit; empty paths are never flagged.
        if (TextUtils.isEmpty(path) || scannedFiles == null || scannedFiles.isEmpty()) {
            return false;
        }
        return scannedFiles.contains(path);
    }

    /**
     * 检测视频是否为色情
     *
     * @param path 文件路径
     */
    public void scanVideo(String path, ScanCallback callback) {
        ensureClassifier();
        scanCallback = callback;

        // For a video that is already flagged, the callback fires at once on the caller's thread
        // instead of after a scan.
        if (scannedFiles.contains(path)) {

            if (scanCallback != null) {
                scanCallback.onScanComplete();
            }
            return;
        }
        ImageSource source = new ImageSource();
        source.filePath = path;
        source.isVideo = true;
        pendingItems.add(source);
        startBackgroundThread();
    }

    public final boolean isFloatModel(Context context) {
        // The float model is preferred when TFLITE_IS_FLOAT is set, but the quantized model is
        // used if only that file exists; if neither exists, float is still reported, so
        // isModelAvailable downloads the float file.
        boolean isFloat = ImageClassifierPrefs.getInstance(context).getBoolean("TFLITE_IS_FLOAT", false);
        if (isFloat) {
            if (!FileUtils.fileExistsPath(getFloatModelPath(context))) {
                if (FileUtils.fileExistsPath(getModelPath(context))) {
                    // 默认是浮点数模型，但没有下载相对应的模型，此时有量化模型保底。
                    return false;
                }
            }
        }
        return isFloat;
    }

    public final void ensureClassifier() {
        if (classifier == null) {
            // Uses the Activity stored by getInstance.
            loadClassifier(context);
        }
    }

    /**
     * 加载并初始化模型
     *
     * @return 模型是否加载成功
     */
    public final boolean loadClassifier(Activity context) {
        // 是否有浮点数模型文件
        boolean isFloat = isFloatModel(context);
        // 模型文件（量化/浮点数）不存在
        if (!isModelAvailable(context, isFloat)) {
            // A missing file returns false here, after isModelAvailable has already started the
            // download.
            return false;
        }

        // An existing model is closed before the new one is built, so a failed load leaves
        // classifier null rather than keeping the old model.
        if (classifier != null) {
            // 先清理已有的模型
            classifier.close();
            classifier = null;
        }
        try {
            if (isFloat) {
                // 浮点数模型
                classifier = new FloatClassifier(context);
            } else {
                // 量化模型

                classifier = new QuantizedImageClassifier(context);
            }

        } catch (Exception e) {
            // A constructor that throws is logged and leaves classifier null, which the next check
            // reports as failure.
            LogUtils.error(TAG, "Failed to load" + e.getMessage());
            classifier = null;
        }

        // A classifier whose tflite interpreter was not created counts as a failed load.
        if (classifier == null || classifier.tflite == null) {
            return false;
        }

        classifier.setNumThreads(4);

        ImageClassifierPrefs prefs = ImageClassifierPrefs.getInstance(context);
        // Thresholds saved by saveModelInfo replace the defaults; each one falls back to its
        // current value when its key is missing.
        pornThreshold = prefs.getFloat("TFLITE_PORN", pornThreshold);
        hentaiThreshold = prefs.getFloat("TFLITE_HENTAI", hentaiThreshold);
        minPornThreshold = prefs.getFloat("TFLITE_MIN_PORN", minPornThreshold);
        pornPlusSexyThreshold = prefs.getFloat("TFLITE_PORNADDSEXY", pornPlusSexyThreshold);
        return true;
    }

    public final void startBackgroundThread() {
        // Every early return still fires scanCallback, so a waiting video caller gets an answer
        // when no model loads or a scan is already running; in that case the new item stays in the
        // shared queue.
        if (classifier == null && !loadClassifier(context)) {
            if (scanCallback != null) {
                scanCallback.onScanComplete();
            }
            return;
        }
        if (isScanning) {
            if (scanCallback != null) {
                scanCallback.onScanComplete();
            }
            return;
        }
        if (classifier == null) {
            if (scanCallback != null) {
                scanCallback.onScanComplete();
            }
            return;
        }
        // A fresh HandlerThread is created for each scan, and isScanning is set before scanTask is
        // posted.
        backgroundThread = new HandlerThread("ImageBackground");
        backgroundThread.start();

        backgroundHandler = new Handler(backgroundThread.getLooper());
        synchronized (lock) {
            isScanning = true;
        }
        backgroundHandler.post(scanTask);
    }

    public final void stopBackgroundThread() {
        try {
            if (backgroundThread == null) {
                return;
            }
            // On API 18 and later, quitSafely lets messages that are already due run before the
            // looper ends; older versions use quit, which discards them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundThread.quitSafely();
            } else {
                backgroundThread.quit();
            }

            // Clearing the flag and both references lets the next startBackgroundThread create a
            // new thread.
            synchronized (lock) {
                isScanning = false;
            }
            backgroundThread = null;
            backgroundHandler = null;

        } catch (Exception e) {
            LogUtils.error(TAG, "Interrupted when stopping background thread" + e.getMessage());
        }
    }

    public final void classifyImage(ImageSource source) {
        // A bitmap supplied by the caller is used as is; otherwise the file is decoded with
        // subsampling, and isCached marks the bitmap as owned here, so only then are the
        // intermediate and the final bitmaps recycled.
        if (source.bitmap == null) {
            source.isCached = true;
            source.bitmap = decodeScaledBitmap(source.filePath, classifier.getImageSizeX(), classifier.getImageSizeY());
        }
        if (source.bitmap != null) {
            Bitmap tmpBitmap = Bitmap.createScaledBitmap(source.bitmap, classifier.getImageSizeX(), classifier.getImageSizeY(), true);
            // createScaledBitmap can return its input when the sizes already match; the identity
            // check stops that bitmap from being recycled before it is classified.
            if (source.isCached && source.bitmap != null && !source.bitmap.isRecycled() && tmpBitmap != source.bitmap) {
                source.bitmap.recycle();
            }
            source.bitmap = tmpBitmap;
        }

        HashMap<String, Float> classification = new HashMap<String, Float>();
        SpannableStringBuilder textToShow = new SpannableStringBuilder();
        classifier.classifyFrame(source.bitmap, classification, textToShow);
        if (source.isCached && source.bitmap != null && !source.bitmap.isRecycled()) {
            source.bitmap.recycle();

        }
        source.bitmap = null;
        // Only a positive result is recorded; the source's bitmap reference is cleared in both
        // cases.
        if (isPorn(classification, textToShow)) {
            scannedFiles.add(source.filePath);

        }
    }

    /**
     * The subsampling factor is the smaller of the rounded width and height ratios, so neither
     * side falls far below the target. For example, 1000x500 against 224x224 gives round(4.46)=4
     * and round(2.23)=2, so inSampleSize is 2 and the decode is 500x250. Images within the target
     * use 1.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.min(halfWidth, halfHeight);
        }
        return inSampleSize;
    }

    static public Bitmap decodeScaledBitmap(String path, int targetWidth, int targetHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds into options and no pixels, so the sample size is
        // known before the real decode; the result is null if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(targetWidth, targetHeight, options);

        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }

    public final void classifyVideo(ImageSource source) {
        MediaMetadataRetriever media = null;
        try {
            int inputWidth = classifier.getImageSizeX();
            int inputHeight = classifier.getImageSizeY();
            media = new MediaMetadataRetriever();
            media.setDataSource(context, Uri.fromFile(new File(source.filePath)));
            // The duration metadata is in milliseconds, while getFrameAtTime takes microseconds,
            // hence the factor of 1000. For example, 5000 ms gives 5,000,000 µs and a step of
            // 500,000 µs, so frames are taken at 0, 0.5 s and so on up to 4.5 s.
            long durationUs = parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            long step = durationUs / videoFrameCount;
            SpannableStringBuilder textToShow = new SpannableStringBuilder();

            for (int i = 0; i < videoFrameCount; i++) {
                long time = i * step;
                Bitmap bmp = media.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    if (bmp == null) {
                        // 取不到帧时改用更小的时间间隔重试
                        long dende = step / 10;
                        // Retry example: with a step of 500,000 and i = 3, the second try is at
                        // 150,000 µs and the third at 5,000 × 3 = 15,000 µs.
                        bmp = media.getFrameAtTime(i * dende, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bmp == null) {
                            bmp = media.getFrameAtTime(dende / 10 * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                    }
                    if (bmp == null) {
                        // A frame that cannot be fetched is skipped; it does not count as a
                        // negative result.
                        continue;
                    }
                    Bitmap tmpBitmap = Bitmap.createScaledBitmap(bmp, inputWidth, inputHeight, true);
                    HashMap<String, Float> classification = new HashMap<String, Float>();
                    classifier.classifyFrame(tmpBitmap, classification, textToShow);
                    if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                        tmpBitmap.recycle();
                    }
                    if (isPorn(classification, textToShow)) {
                        LogUtils.debug(TAG, "Classifier video porn");
                        scannedFiles.add(source.filePath);
                        return;
                    }
                    // textToShow is shared across frames and cleared after each negative frame, so
                    // each debug message shows the scores of a single frame.
                    textToShow.clear();
                } catch (Exception ex) {
                    // An exception on one frame skips only that frame; the loop moves on to the
                    // next time point.
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {
            // The retriever is released on every path, including the early return after a positive
            // frame.
            if (media != null) {
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void classifyGif(ImageSource source) {
        GifDrawable gif = null;
        try {
            LogUtils.debug(TAG, "Classifier Gif");
            gif = new GifDrawable(new File(source.filePath));
            SpannableStringBuilder textToShow = new SpannableStringBuilder();
            int total = gif.getNumberOfFrames();
            // Frames are checked starting at 0 and spaced total/3 apart; for example, 10 frames
            // gives a step of 3 and frames 0, 3 and 6. With fewer than three frames the step is 0,
            // so frame 0 is checked each time.
            int step = total / gifFrameCount;
            int frame = 0;

            for (int i = 0; i < gifFrameCount; i++) {
                Bitmap bmp = gif.seekToFrameAndGet(frame);
                // Only frames larger than the model input are scaled down; smaller frames are
                // passed to classifyFrame at their own size.
                if (bmp != null && (bmp.getWidth() > classifier.getImageSizeX() || bmp.getHeight() > classifier.getImageSizeY())) {
                    Bitmap tmpBitmap = Bitmap.createScaledBitmap(bmp, classifier.getImageSizeX(), classifier.getImageSizeY(), true);
                    bmp.recycle();
                    bmp = tmpBitmap;
                }
                HashMap<String, Float> classification = new HashMap<String, Float>();
                classifier.classifyFrame(bmp, classification, textToShow);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }

                if (isPorn(classification, textToShow)) {
                    LogUtils.debug(TAG, "Classifier gif porn");
                    scannedFiles.add(source.filePath);
                    return;
                }
                textToShow.clear();
                frame = step * (i + 1);
                // The loop ends early once the next frame index would be past the last frame.
                if (frame >= total) {
                    return;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (gif != null) {
                // The GIF decoder is recycled in finally, so this also happens after a positive
                // frame returns.
                gif.recycle();
            }
        }

    }

    /**
     * With the defaults, porn 0.5 and sexy 0.45 pass the combined rule (0.5 ≥ 0.45 and 0.95 ≥
     * 0.9), while porn 0.4 and sexy 0.6 fail it. In debug builds the score text is also shown as a
     * toast.
     */
    public final boolean isPorn(HashMap<String, Float> classification, SpannableStringBuilder textToShow) {
        LogUtils.debug(TAG, textToShow.toString());
        if (AppDebugFlags.debug) {
            ToastUtil.showShort(textToShow.toString());
        }
        float porn = classification.get(pornLabel) == null ? 0 : classification.get(pornLabel);
        float hentai = classification.get(hentaiLabel) == null ? 0 : classification.get(hentaiLabel);
        float sexy = classification.get(sexyLabel) == null ? 0 : classification.get(sexyLabel);
        return porn >= pornThreshold || hentai >= hentaiThreshold || porn >= minPornThreshold && porn + sexy >= pornPlusSexyThreshold;

    }

    /**
     * Returns true when no model is loaded or no scan is marked as running; a non-null cb replaces
     * scanCallback, and null keeps the current one.
     */
    public boolean isScanComplete(ScanCallback cb) {
        LogUtils.debug(TAG, "isScanComplete");
        if (classifier == null) {
            return true;
        }
        if (cb != null) {
            this.scanCallback = cb;
        }
        return !this.isScanning;
    }

    /**
     * If the file for version exists, it becomes active through TFLITE_VERSION; otherwise it is
     * stored as TFLITE_VERSION_NEW and downloaded, and the active version stays unchanged. The
     * URL, thresholds and float flag are written in both cases; because the flag can say float
     * before that file exists, isFloatModel falls back to the quantized model meanwhile.
     */
    public static void saveModelInfo(Context context, boolean isFloat, String url, long version, float pornThreshold, float hentaiThreshold, float porn, float pornAddSexy) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = isFloat ? getFloatModelPathFor((int) version) : getModelPathFor((int) version);
        if (FileUtils.fileExistsPath(path)) {
            ImageClassifierPrefs prefs = ImageClassifierPrefs.getInstance(context);
            prefs.putString3("TFLITE_DOWNLOAD_URL", url);
            prefs.putLong3("TFLITE_VERSION", version);
            prefs.putFloat3("TFLITE_PORN", pornThreshold);
            prefs.putFloat3("TFLITE_HENTAI", hentaiThreshold);
            prefs.putFloat3("TFLITE_MIN_PORN", porn);
            prefs.putFloat3("TFLITE_PORNADDSEXY", pornAddSexy);
            prefs.putBoolean3("TFLITE_IS_FLOAT", isFloat);

            prefs.commit();
        } else {
            ImageClassifierPrefs prefs = ImageClassifierPrefs.getInstance(context);
            prefs.putString3("TFLITE_DOWNLOAD_URL", url);
            prefs.putLong3("TFLITE_VERSION_NEW", version);
            prefs.putString3("TFLITE_DOWNLOAD_URL", url);
            prefs.putFloat3("TFLITE_PORN", pornThreshold);
            prefs.putFloat3("TFLITE_HENTAI", hentaiThreshold);
            prefs.putFloat3("TFLITE_MIN_PORN", porn);
            prefs.putFloat3("TFLITE_PORNADDSEXY", pornAddSexy);
            prefs.putBoolean3("TFLITE_IS_FLOAT", isFloat);
            prefs.commit();

            // Without Wi-Fi nothing is fetched, but the pending version stays stored, so the next
            // isModelAvailable call for a missing file retries the download.
            downloadModel(context, isFloat);
        }

    }
}
