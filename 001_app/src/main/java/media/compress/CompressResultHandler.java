/*
 * Turns the CompressResult of a finished compression task into at most one callback. Success is
 * reported only when the compressed file exists and can be renamed to targetPath. A null result,
 * an empty path, a missing file and a failed rename each lead to onError instead.
 */
package media.compress;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.io.File;

/**
 * 处理压缩结果回调
 */
public final class CompressResultHandler implements Continuation<CompressResult, Void> {

    public final VideoCompressUtils.CompressCallback listener;
    public final String targetPath;

    public CompressResultHandler(VideoCompressUtils.CompressCallback listener, String targetPath) {
        this.listener = listener;
        this.targetPath = targetPath;
    }

    @Override
    public Void then(Task<CompressResult> task) {
        CompressResult result = task.getResult();
        if (result == null) {
            if (listener != null) {
                listener.onError(new Exception("VideoCompressResult == null"));
            }
            return null;
        }

        // An empty path means the task caught an exception; getException supplies it, or a generic
        // one.
        if (TextUtils.isEmpty(result.path)) {
            if (listener != null) {
                listener.onError(result.getException());
            }
            return null;
        }

        // If the file is absent, the error comes from getException, which builds a generic
        // exception naming the path when no exception was stored.
        File compressedFile = new File(result.path);
        if (compressedFile.exists()) {
            // rename
            File targetFile = new File(targetPath);
            // renameTo reports failure by returning false rather than by throwing, so the flag
            // must be checked.
            boolean renameSuccess = compressedFile.renameTo(targetFile);
            if (renameSuccess) {
                if (listener != null) {
                    listener.onSuccess();
                    return null;
                }
            } else if (listener != null) {
                listener.onError(new Exception("compress video rename failed"));
                return null;
            }
        } else if (listener != null) {
            listener.onError(result.getException());
        }

        return null;
    }
}
