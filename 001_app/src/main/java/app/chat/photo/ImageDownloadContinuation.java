/*
 * Runs on the UI thread after a photo page has loaded, receiving the cache files for the shown URL
 * and its thumbnail from the previous task. It sets a scale type for tall images, records the
 * shown URL as the page's local path and sets the page's full-image flag. From the page's download
 * state and marker it then decides the download text for the current page, or starts the original
 * download.
 */
package app.chat.photo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.ui.util.image.DownloadMarker;
import bolts.Continuation;
import bolts.Task;

import java.io.File;

public class ImageDownloadContinuation implements Continuation<File[], Void> {
    public final PhotoLoadListener listener;
    public final int position;
    public final String url;

    public ImageDownloadContinuation(PhotoLoadListener listener, int position, String url) {
        this.listener = listener;
        this.position = position;
        this.url = url;
    }

    @Override
    public Void then(Task<File[]> task) throws Exception {
        File[] results = task.getResult();
        // Nothing happens unless the array has exactly two slots and the shown URL's cache file
        // exists.
        if (results != null && results.length == 2 && results[0] != null && results[0].exists()) {
            int imageFormat = ChatStorageUtil.getImageFormat(results[0].getAbsolutePath());
            // Format 1 sets the page's download state to 3 and skips everything else, including
            // the local path, the flags and the download text.
            if (1 == imageFormat) {
                listener.adapter.fragment.downloadStates[position] = 3;
            } else {
                int w = 0;
                int h = 0;

                // Stored sizes are used only when the width array matches the URL array in length;
                // otherwise w and h stay 0 when passed to the tall-image check.
                if (listener.adapter.getWidths() != null && listener.adapter.getHeights() != null && listener.adapter.getWidths().length == listener.adapter.getPhotoUrls().length) {
                    w = listener.adapter.getWidths()[position];
                    h = listener.adapter.getHeights()[position];
                }

                //做长图适配
                if (ImageTool.isTallRatio(w, h)) {
                    //长图按照 CENTER_CROP 填充 ImageView
                    listener.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                listener.adapter.fragment.localPaths[position] = url;
                listener.adapter.fragment.notifyLikeChanged();
                listener.adapter.fragment.fullImageFlags[position] = 3;
                // The download text changes only when the page has a thumbnail URL and this
                // listener shows the full-image button. The branches are tested in order. State 1
                // shows the downloading text. State 3 hides the text and refreshes the pager if
                // the thumbnail file exists. A download marker starts the original download.
                // Otherwise the current page shows the full-image button text.
                boolean showDownloadBtn = (!TextUtils.isEmpty(listener.photoItem.thumbUrl) && listener.showFullImage);
                if (showDownloadBtn
                        && listener.adapter.fragment.downloadStates[position] == 1) {
                    if (position == listener.adapter.fragment.currentIndex) {
                        listener.adapter.fragment.downloadText.setVisibility(View.VISIBLE);
                        listener.adapter.fragment.downloadText.setText(R.string.profile_msg_downloading);
                    }
                } else if (showDownloadBtn &&
                        listener.adapter.fragment.downloadStates[position] == 3) {
                    if (position == listener.adapter.fragment.currentIndex) {
                        listener.adapter.fragment.downloadText.setVisibility(View.GONE);
                    }
                    if (results[1] != null && results[1].exists()) {
                        listener.adapter.fragment.pagerAdapter.notifyDataSetChanged();
                    }
                } else if (showDownloadBtn &&
                        DownloadMarker.hasMarker(listener.photoItem.thumbUrl)) {
                    listener.adapter.fragment.downloadOriginal(position);
                } else if (showDownloadBtn &&
                        position == listener.adapter.fragment.currentIndex) {
                    listener.adapter.fragment.downloadText.setVisibility(View.VISIBLE);
                    listener.adapter.fragment.downloadText.setText(R.string.chat_photo_btn_fullimage);
                }
            }
        }
        return null;
    }
}
