/*
 * Compresses videos in two ways. compressVideo runs on the calling thread and returns an empty
 * string on failure; compressVideoAsync writes to a path chosen by the caller and reports through
 * CompressCallback. Both reject devices below API 16 and empty input. From API 21 both use
 * VideoProcessor at the size from getScaledSize, and between API 16 and 20 they use the
 * MediaTranscoder 720p preset. getStackTraceText turns an exception chain into text for the log.
 */
package media.compress;

import android.content.Context;

import com.hw.videoprocessor.VideoProcessor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;
import com.syvitia.util2.LogUtils;

import bolts.Task;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频压缩工具类
 */
public class VideoCompressUtils {

    /**
     * 压缩回调
     */
    public interface CompressCallback {
        void onSuccess();
        void onError(Exception e);
    }


    /**
     * 获取视频压缩后的尺寸
     */
    public static int[] getScaledSize(String inputPath) {
        // Released in finally so the retriever is freed even when setDataSource fails, or when a
        // missing width or height makes Integer.valueOf throw; those exceptions still reach the
        // caller.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        int width;
        int height;
        try {
            metadataRetriever.setDataSource(inputPath);
            width = Integer.valueOf(metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.valueOf(metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } finally {
            // release is declared to throw IOException, which is caught and ignored here.
            try {
                metadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
        }

        int scaledWidth;
        int scaledHeight;
        // Landscape and square videos get width 640 and portrait ones get height 480, while the
        // other side keeps the ratio using integer division. So 1920x1080 gives 640x360 and
        // 1080x1920 gives 270x480. Smaller input is enlarged, so 320x240 gives 640x480.
        if (width >= height) {
            scaledWidth = 640;
            scaledHeight = height * scaledWidth / width;
        } else {
            scaledHeight = 480;
            scaledWidth = width * scaledHeight / height;
        }

        return new int[]{scaledWidth, scaledHeight};
    }

    public static String compressVideo(Context context, String inPutVideoPath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return "";
        }
        if (TextUtils.isEmpty(inPutVideoPath)) {
            return "";
        }
        File videoDir = new File(ChatStorageUtil.getCommonTempVideoDir());
        // The timestamp has one-second resolution, so a random suffix keeps calls within the same
        // second apart.
        String outPutVideoPath = new File(videoDir, "VIDEO_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + "_" + java.util.UUID.randomUUID() + ".mp4").getAbsolutePath();

        try {
            // process runs before the path is returned, so on this branch the call blocks until
            // compression ends.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int[] scaledSize = VideoCompressUtils.getScaledSize(inPutVideoPath);
                VideoProcessor.Processor builder = VideoProcessor.processor(context);
                builder.input(inPutVideoPath);
                builder.outWidth(scaledSize[0]);
                builder.outHeight(scaledSize[1]);
                builder.bitrate(700000);
                builder.output(outPutVideoPath);
                builder.process();
            } else {
                // Between API 16 and 20 the value of the transcodeVideo call is returned as is, not
                // outPutVideoPath.
                return MediaTranscoder.getInstance().transcodeVideo(inPutVideoPath, outPutVideoPath, MediaFormatStrategyPresets.createAndroid720pStrategy());
            }
            return outPutVideoPath;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("VideoCompressionUtils", "compress video fail " + getStackTraceText(e));
            return "";
        }
    }

    public static void compressVideoAsync(Context context, String inPutVideoPath, String outPutVideoPath, CompressCallback listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (listener != null) {
                listener.onError(new Exception("Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN"));
            }
            return;
        }

        if (TextUtils.isEmpty(inPutVideoPath)) {
            if (listener != null) {
                listener.onError(new Exception("filepath is empty"));
            }
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up the compression runs on a Bolts background thread, and the
                // handler is continued on the UI thread executor, so callbacks arrive there.
                Task<CompressResult> task = Task.callInBackground(new CompressTask(inPutVideoPath, context, outPutVideoPath));
                task.continueWith(new CompressResultHandler(listener, outPutVideoPath), Task.UI_THREAD_EXECUTOR);
            } else {
                MediaTranscoder.getInstance().transcodeVideo(inPutVideoPath, outPutVideoPath, MediaFormatStrategyPresets.createAndroid720pStrategy(), new CompressListenerAdapter(listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }


    public static String getStackTraceText(Throwable ex) {
        PrintWriter writer = null;
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            writer = new PrintWriter(stringWriter);
            // The trace of ex already lists its causes, and the loop then writes each cause again
            // as a separate full trace.
            ex.printStackTrace(writer);

            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(writer);
                cause = cause.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the PrintWriter flushes it into the StringWriter before its text is read.
            if (writer != null) {
                writer.close();
            }
        }
        String trace = "";
        if (stringWriter != null) {
            try {
                trace = stringWriter.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return trace;
    }
}
