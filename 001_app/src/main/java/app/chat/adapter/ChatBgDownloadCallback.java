/*
 * Receives the outcome of a background download. On success it writes the local file path into the
 * ChatBg model and saves the model through the chat background module on the downloader's callback
 * thread. The UI update then moves to the UI thread as a ChatBgDownloadResultTask, whether or not
 * the download succeeded. Progress events are ignored, so the spinner shown by the adapter is
 * indeterminate.
 */
package app.chat.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitia.im.core.dao.model.ChatBg;

import app.download.task.HttpDownloader;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import bolts.Task;

public class ChatBgDownloadCallback extends HttpDownloader.SimpleProgressCallback {

    public final ChatBgAdapter adapter;
    public final com.syvitia.im.core.dao.model.ChatBg chatBg;
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ChatBgDownloadCallback(ChatBgAdapter adapter, ChatBg chatBg, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.chatBg = chatBg;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(HttpDownloader.RequestConfig requestConfig, long current, long total, long speed) {
    }

    @Override
    public void onFinish(HttpDownloader.RequestConfig requestConfig, boolean success, Throwable cause, boolean isDelete) {
        if (success) {
            // Recomputes the same path that downloadBackground used as the download target.
            chatBg.setOrg_path(ChatStorageUtil.getChatBackgroundFile(chatBg.getOrg_url()));
            CoreProvider.getInstance().getChatBgModule().updateChatBg(chatBg);
        }
        // Posts to the UI thread because onDownloadFinished changes views and adapter state.
        Task.call(new ChatBgDownloadResultTask(this, success), Task.UI_THREAD_EXECUTOR);
    }
}
