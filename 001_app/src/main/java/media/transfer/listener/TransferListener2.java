package media.transfer.listener;

import android.net.Uri;

/**
 * 转发监听
 */
public interface TransferListener2 {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 进度
     *
     * @param sourceUri
     * @param bytesCompleted
     * @param bytesTotal
     */
    void onProgress(Uri sourceUri, long bytesCompleted, long bytesTotal);

    /**
     * 错误
     *
     * @param reason
     */
    void onError(String reason);

    /**
     * 转发完成
     */
    void onComplete();

}
