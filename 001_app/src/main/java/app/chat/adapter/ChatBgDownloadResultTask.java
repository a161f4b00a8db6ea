/*
 * Hands a finished download's success flag, together with the views and ChatBg held by the
 * callback, to ChatBgAdapter.onDownloadFinished when run on the UI thread.
 */
package app.chat.adapter;

import java.util.concurrent.Callable;

public class ChatBgDownloadResultTask implements Callable<Void> {

    public final ChatBgDownloadCallback callback;
    public final boolean result;

    public ChatBgDownloadResultTask(ChatBgDownloadCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public Void call() throws Exception {
        ChatBgAdapter.handleDownloadResult(callback.adapter, result, callback.progressBar, callback.imageView, callback.chatBg);
        return null;
    }
}
