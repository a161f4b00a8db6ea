/*
 * Receives progress and completion callbacks for HTTP media transfers and routes each one by the
 * message type in the request's SendParams. Progress is forwarded for three types only. On
 * completion the outcome is reduced to a flag of 0 or -1, which is passed to the owning module
 * together with the local file path and the send details. A cancelled transfer deletes its file
 * and informs no module, and types missing from a switch are ignored.
 */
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
        // extra is dereferenced directly, so every request handled here must carry its SendParams.
        ChatMsgUtil.SendParams cfg = configParams.extra;

        // Progress is reported only for video (5), voice (2) and collection files (103). Byte
        // counts are cast to int, so sizes over Integer.MAX_VALUE wrap.
        switch (cfg.msgType) {
            case 5: {
                CoreProvider.getInstance().getStickerManager().reportVideoProgress(
                        cfg.sendTag, (int) transferredBytes, (int) totalBytes);
            }
            break;
            case 2: {
                CoreProvider.getInstance().getVoiceModule().reportVoiceProgress(
                        cfg.sendTag, (int) transferredBytes, (int) totalBytes);
            }
            break;
            case 103: {
                CoreProvider.getInstance().getCollectionModule().scheduleSync(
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
        // Cancellation deletes the partial file and returns before any module is told, so a
        // cancelled transfer gets no completion update.
        if (cancel) {
            file.delete();
            return;
        }
        // The path is taken before the outcome check, so failed transfers still report the path
        // the file would have used.
        String downloadPath = file.getAbsolutePath();

        // The outcome is 0 only if the transfer succeeded without error and the file exists, -1 otherwise.
        int flag = 0;
        // For example, a transfer reported as successful whose file is missing still yields -1.
        if (!success || err != null || !FileUtils.fileExists(file)) {
            flag = -1;
        }

        switch (cfg.msgType) {
            case 2: {
                CoreProvider.getInstance().getVoiceModule().queueVoiceUpdate(flag, 2,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            case 5: {
                CoreProvider.getInstance().getStickerManager().queueVideoUpdate(flag, 5,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            // Types 102 and 103 are collection files, keyed by iMsgId.
            case 102:
            case 103: {
                CoreProvider.getInstance().getCollectionModule().updateDownloadPath(flag, downloadPath, cfg.iMsgId);
            }
            break;
            // Type 29 is the service chat's voice and takes the voice path.
            case 29: {
                CoreProvider.getInstance().getVoiceModule().queueVoiceUpdate(flag, 29,
                        requestConfig.url, downloadPath, cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            case 6: {
                CoreProvider.getInstance().getEmojiModule().saveFailedEmoji(flag, downloadPath,
                        cfg.sendTag, cfg.strUserName, cfg.forceSend);
            }
            break;
            // Image completions pass neither the url nor the force flag, unlike the voice and
            // video cases.
            case 3: {
                CoreProvider.getInstance().getImageMsgManager().downloadImage(flag, downloadPath,
                        cfg.sendTag, cfg.strUserName);
            }
            break;
        }
    }

}
