/*
 * Download listener for a classifier model: it logs progress, and on success installs the
 * downloaded file at the versioned model path named by the TFLITE_VERSION_NEW preference, choosing
 * the float or plain path by isFloatModel. It then drops the previous version's files and records
 * the new version as TFLITE_VERSION.
 */
package app.classifier;

import android.content.Context;

import app.download.task.HttpDownloader;
import app.prefs.store.ImageClassifierPrefs;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

public final class DownloadCallback extends HttpDownloader.SimpleProgressCallback {
    public final boolean isFloatModel;
    public final Context context;

    public DownloadCallback(Context context, boolean isFloatModel) {
        super();
        this.context = context;
        this.isFloatModel = isFloatModel;
    }

    @Override
    public void onProgress(HttpDownloader.RequestConfig config,
                           long totalLen, long currentLoaded,
                           long currentLength) {
        LogUtils.debug("ImageClassifierHelper", "totalLength " + totalLen + " currentLength "
                + currentLength);
    }

    @Override
    public void onFinish(HttpDownloader.RequestConfig config, boolean success,
                         Throwable error, boolean fromCache) {
        // On failure nothing is installed and the stored version stays unchanged.
        if (!success) {
            String msg = "download fail";
            if (error != null) {
                msg = error.getMessage();
            }
            LogUtils.error("ImageClassifierHelper", msg);
            return;
        }
        if (FileUtils.fileExists(config.filePath)) {
            LogUtils.debug("ImageClassifierHelper", "onDownloaded success");

            ImageClassifierPrefs preferences = ImageClassifierPrefs.getInstance(context);
            long newVersion = preferences.getLong("TFLITE_VERSION_NEW", 0L);
            // The stored long version is narrowed to int for the path helpers.
            String modelPath = isFloatModel
                    ? ImageClassifierHelper.getFloatModelPathFor((int) newVersion)
                    : ImageClassifierHelper.getModelPathFor((int) newVersion);
            // Cleanup and the version update happen only after a successful copy; a failed copy
            // leaves the downloaded file in place.
            if (FileUtils.copyPath(config.filePath.getPath(), modelPath)) {
                FileUtils.deleteFile(config.filePath);

                // Remove the files of the previously installed version.
                long curVersion = preferences.getLong("TFLITE_VERSION", 0L);
                // Skipped when both versions match, since the old paths would then be the
                // just-installed ones; otherwise both the float and plain files of the old version
                // are removed.
                if (curVersion != newVersion) {
                    FileUtils.delete(ImageClassifierHelper.getModelPathFor((int) curVersion));
                    FileUtils.delete(ImageClassifierHelper.getFloatModelPathFor((int) curVersion));
                }

                preferences.putLong3("TFLITE_VERSION", newVersion);
                preferences.commit();
            }
        }
    }
}
