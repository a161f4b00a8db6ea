package app.chat.msgxml;

import app.download.task.HttpDownloader;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;

import java.io.File;

/**
 * <h3>媒体传输 回调，如图片，声音，视频等</h3>
 */
public final class MediaTransferListener extends HttpDownloader.SimpleProgressCallback<ChatMsgUtil.SendParams> {

    @Override
    public void onProgress(HttpDownloader.RequestConfig<ChatMsgUtil.SendParams> configParams, long totalBytes, long deltaBytes, long transferredBytes) {
        // extra carries the message type and ids. The message type picks the module to notify.
        ChatMsgUtil.SendParams cfg = configParams.extra;

        // Progress is reported only for voice (5), image (2) and video (103). Byte counts are cast
        // to int, so sizes over Integer.MAX_VALUE wrap.
        switch (cfg.msgType) {
            case 5: {
                CoreProvider.getInstance().getVoiceMsgModule().onTransferProgress(
                        cfg.iMsgId, cfg.sendTag, (int) transferredBytes, (int) totalBytes);
            }
            break;
            case 2: {
                CoreProvider.getInstance().getImageMsgModule().onTransferProgress(
                        cfg.sendTag, (int) transferredBytes, (int) totalBytes);
            }
            break;
            case 103: {
                CoreProvider.getInstance().getVideoMsgModule().onTransferProgress(
                        cfg.iMsgId, (int) transferredBytes, (int) totalBytes);
            }
            break;
        }
    }

    @Override
    public void onFinish(
            HttpDownloader.RequestConfig<ChatMsgUtil.SendParams> requestConfig,
            boolean success, Throwable err, boolean cancel) {

        ChatMsgUtil.SendParams cfg = requestConfig.extra;
        File file = requestConfig.filePath;
        // A cancelled transfer deletes its file and reports nothing to any module.
        if (cancel) {
            file.delete();
            return;
        }
        String downloadPath = file.getAbsolutePath();

        // The outcome depends only on whether the file exists: 0 if it does, -1 if not.
        int flag = 0;
        if (!FileUtils.fileExists(file)) {
            flag = -1;
        }

        switch (cfg.msgType) {
            case 2: {
                CoreProvider.getInstance().getImageMsgModule().onTransferFinish(flag, 2,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            case 5: {
                CoreProvider.getInstance().getVoiceMsgModule().onTransferFinish(flag, 5,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            // Types 102 and 103 both go to the video module.
            case 102:
            case 103: {
                CoreProvider.getInstance().getVideoMsgModule().onTransferFinish(flag, downloadPath, cfg.iMsgId);
            }
            break;
            // Type 29 notifies the emotion module first, then the image module.
            case 29: {
                CoreProvider.getInstance().getEmotionMsgModule().onTransferFinish(flag, downloadPath,
                        cfg.sendTag, cfg.strUserName);
                CoreProvider.getInstance().getImageMsgModule().onTransferFinish(flag, 29,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            case 6: {
                CoreProvider.getInstance().getFileMsgModule().onTransferFinish(flag, downloadPath,
                        cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            case 3: {
                CoreProvider.getInstance().getEncryptMsgModule().onTransferFinish(flag, downloadPath,
                        cfg.sendTag, cfg.strUserName);
            }
            break;
        }
    }

}
