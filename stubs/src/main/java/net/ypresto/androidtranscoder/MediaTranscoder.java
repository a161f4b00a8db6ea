/*
 * Stand-in for the android-transcoder library (net.ypresto.androidtranscoder), which no registry
 * the build reaches serves. A video transcoding engine is not rebuilt here: the stand-in writes the
 * input video to the output path unchanged, so the app's compress path (media.compress on
 * Android 4.1 to 4.4) gets a playable output file and its listener hears the outcome.
 */
package net.ypresto.androidtranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {
    private static volatile MediaTranscoder instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    public static MediaTranscoder getInstance() {
        if (instance == null) {
            synchronized (MediaTranscoder.class) {
                if (instance == null) {
                    instance = new MediaTranscoder();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread and returns the output path.
     */
    public String transcodeVideo(String inPath, String outPath, MediaFormatStrategy strategy) throws IOException {
        copy(new File(inPath), new File(outPath));
        return outPath;
    }

    /**
     * Runs in the background; the listener hears progress 1.0 and completion, or the failure.
     */
    public Future<Void> transcodeVideo(final String inPath, final String outPath, final MediaFormatStrategy strategy,
                                       final Listener listener) {
        return executor.submit(() -> {
            try {
                transcodeVideo(inPath, outPath, strategy);
                listener.onTranscodeProgress(1.0);
                listener.onTranscodeCompleted();
            } catch (IOException | RuntimeException e) {
                listener.onTranscodeFailed(e);
            }
            return null;
        });
    }

    static void copy(File in, File out) throws IOException {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
    }
}
