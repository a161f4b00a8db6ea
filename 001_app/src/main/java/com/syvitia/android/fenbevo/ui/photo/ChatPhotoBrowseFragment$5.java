/*
 * Background task for the case where the message's original URL equals its display URL. Instead of
 * downloading, it copies the file already in the image loader's disk cache to the path built by
 * buildOriginalPath from that file's name. It then hands the boolean result to
 * ChatPhotoBrowseFragment$5$1.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

final class ChatPhotoBrowseFragment$5 extends ResultTask<Integer, Boolean> {
    /**
     * Set in doInBackground and read by ChatPhotoBrowseFragment$5$1. The result is therefore
     * applied to the page that was copied, even if the user has moved to another page meanwhile.
     */
    int position;
    final /* synthetic */ ChatPhotoBrowseFragment this$0;
    private long startTime  ;

    ChatPhotoBrowseFragment$5(ChatPhotoBrowseFragment this$0, Integer object) {
        super(object);
        this.startTime=System.currentTimeMillis();
        this.this$0 = this$0;
    }

    @Override
    protected final void onPostResult(Boolean result) {
        if (this.this$0.getSafeActivity() != null) {
            // A copy finishing in under 300 ms has its result posted a fixed 300 ms later, so the
            // downloading text stays visible briefly. For example, a copy of 120 ms shows its
            // result after a further 300 ms, while one of 500 ms shows it at once.
            int displayTime = System.currentTimeMillis() - this.startTime < 300 ? 300 : 0;
            this.this$0.mHandler.postDelayed(new ChatPhotoBrowseFragment$5$1(this, result), (long) displayTime);
        }
    }

    @Override
    protected final Boolean doInBackground(Integer object) {
        this.position = object;
        ChatMsg msg = this.this$0.msgList.get(this.position);
        String originalUrl = ChatPhotoBrowseFragment.getMediaUrl(msg);
        File orgFile = ImageLoader.getInstance().getDiskCache().get(originalUrl);
        if (orgFile != null && orgFile.exists()) {
            return Boolean.valueOf(FileUtils.copyFileOrDirByPath(orgFile.getPath(), ChatPhotoBrowseFragment.buildOriginalPath(orgFile.getName())));
        }
        // With no cached file there is nothing to copy. This is reported as false, which
        // ChatPhotoBrowseFragment$5$1 turns into state 2.
        return Boolean.valueOf(false);
    }
}
