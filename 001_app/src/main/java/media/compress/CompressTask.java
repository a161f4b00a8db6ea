package media.compress;

import android.content.Context;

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
            // The sizing and the 700000 value match the synchronous path in VideoCompressUtils, so
            // keep both the same.
            int[] scaledSize = VideoCompressUtils.getScaledSize(inputPath);
            d.k.a.e_2.a_2 builder = d.k.a.e_2.ce(context);
            builder.input(inputPath);
            builder.ds(scaledSize[0]);
            builder.cs(scaledSize[1]);
            builder.bs(700000);
            builder.output(outputPath);
            builder.ITa();
            result.path = outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            result.exception = e;
        }
        return result;
    }
}
