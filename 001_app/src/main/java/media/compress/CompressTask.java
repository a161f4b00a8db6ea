/*
 * Background job that compresses one video to outputPath with VideoProcessor, at the size from
 * getScaledSize and a fixed bitrate. call never throws: any exception is stored in the returned
 * CompressResult. Because path is set only on success, CompressResultHandler can tell the two
 * cases apart.
 */
package media.compress;

import android.content.Context;

import com.hw.videoprocessor.VideoProcessor;

import java.util.concurrent.Callable;

/**
 * Android 5.0 以上调用 api 进行视频压缩，这里是异步任务
 */
public final class CompressTask implements Callable<CompressResult> {

    public final String inputPath;
    public final Context context;
    public final String outputPath;

    public CompressTask(String inputPath, Context context, String outputPath) {
        this.inputPath = inputPath;
        this.context = context;
        this.outputPath = outputPath;
    }

    @Override
    public CompressResult call() {
        CompressResult result = new CompressResult();
        try {
            int[] scaledSize = VideoCompressUtils.getScaledSize(inputPath);
            VideoProcessor.Processor builder = VideoProcessor.processor(context);
            builder.input(inputPath);
            builder.outWidth(scaledSize[0]);
            builder.outHeight(scaledSize[1]);
            builder.bitrate(700000);
            builder.output(outputPath);
            builder.process();
            // Reached only after process returns without throwing, so an empty path marks failure.
            result.path = outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            result.exception = e;
        }
        return result;
    }
}
