/*
 * Resolves the paths for one chat photo page off the main thread, then decides what to display and
 * whether the full-image option stays. doInBackground returns the thumbnail source, swapped for
 * its cache file when an http source is cached, along with the adapter's local full-size path.
 * onResult checks these against the adapter's resolved path and reads, and may reset, the
 * per-position download state held by the adapter's listener. It then passes the result to
 * ImageShow with a ChatPhotoProgressListener.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.ui.util.image.DownloadMarker;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.msgxml.ChatMsgUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

class ChatPhotoPathLoader extends SimpleBackgroundTask<String, String[]> {

    final PhotoBrowseAdapter adapter;
    private final ChatMsg chatMsg;
    private final int position;
    private final PhotoView photoView;
    private final PhotoBrowseAdapter.PhotoViewHolder listener;

    public ChatPhotoPathLoader(PhotoBrowseAdapter adapter, ChatMsg chatMsg, int position, PhotoView photoView, PhotoBrowseAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.chatMsg = chatMsg;
        this.position = position;
        this.photoView = photoView;
        this.listener = holder;
    }

    @Override
    public String[] doInBackground(String param) {
        String SouPath = ChatMsgUtil.getMediaSource(chatMsg);
        if (!TextUtils.isEmpty(SouPath) && SouPath.startsWith("http://")) {
            File MinFile = ImageShow.getInstance().getCacheFile(PhotoBrowseAdapter.getActivity(adapter), SouPath);
            if (MinFile != null && MinFile.exists()) {
                SouPath = MinFile.getPath();
            }
        }
        String SouPathFull = PhotoBrowseAdapter.getLocalPath(adapter, chatMsg);
        // Index 0 is the thumbnail and index 1 the full-size local path; onResult relies on this
        // order.
        return new String[]{SouPath, SouPathFull};
    }

    @Override
    public void onResult(String[] showPaths) {
        super.onResult(showPaths);

        String bigUrl = chatMsg.getOrgImg();
        String showUrl = PhotoBrowseAdapter.getResolvedPath(adapter, chatMsg);
        // A thumbnail equal to the display URL is dropped, so no separate preview is passed on.
        if (!TextUtils.isEmpty(showPaths[0]) && showPaths[0].equals(showUrl)) {
            LogUtils.info("ChatPhotoPagerAdapter", "minPath == bigUrl");
            showPaths[0] = null;
        }
        // With no resolved path the thumbnail is shown instead; an empty showUrl and a thumbnail
        // a.jpg give showUrl a.jpg.
        if (TextUtils.isEmpty(showUrl) && !TextUtils.isEmpty(showPaths[0])) {
            showUrl = showPaths[0];
        }
        boolean bFullImage = !TextUtils.isEmpty(bigUrl);
        if (bFullImage) {
            // Only download state 3 leads to direct display; in any other state bFullImage stays
            // true here.
            if (PhotoBrowseAdapter.getListener(adapter).getDownloadState(position) == 3) {//下载完成 全屏显示
                if (ChatMsgUtil.isOutgoing(chatMsg) && !chatMsg.getSecret()) { // 自己发的 不是密聊 显示高质量图片
                    String OriginalImgUrl = showPaths[1];
                    if (OriginalImgUrl == null || !FileUtils.fileExistsPath(OriginalImgUrl)) {
                        // 没找到旧文件-标记为未下载
                        PhotoBrowseAdapter.getListener(adapter).setDownloadState(position, 0);
                    } else {
                        bFullImage = false;
                        DownloadMarker.deleteMarker(bigUrl);
                        showUrl = "file://" + OriginalImgUrl;
                    }
                } else {
                    bFullImage = false;
                }
            }
        } else {
            bFullImage = false;
        }
        // Only the page on screen touches the shared full-image button, hiding it.
        if (position == PhotoBrowseAdapter.getCurrentPosition(adapter)) {
            PhotoBrowseAdapter.getListener(adapter).setFullImageButton(View.GONE, 0);
        }
        LogUtils.debug("ChatPhotoPagerAdapter", "position:" + position + ",showUrl:" + showUrl);
        String thumbPath = showPaths[0];

        ImageShow.getInstance().displayImageWithProgress(PhotoBrowseAdapter.getActivity(adapter), showUrl, photoView, showPaths[0], position, listener.progressBar, new ChatPhotoProgressListener(this, bigUrl, bFullImage, thumbPath));
    }

}
