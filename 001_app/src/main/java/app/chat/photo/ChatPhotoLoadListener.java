/*
 * Follows the load of a chat photo's original image and shows its progress in the browser. It
 * marks the key as downloading and shows a downloading label, then percent progress, on the page
 * on screen. When loading is reported it hands the key to the fragment's downloadPositions, and on
 * failure it marks the pages failed and reports the error. Each callback maps the image key back
 * to page positions through findPositionsFor, because one key can match several pages. Each
 * callback first checks that the fragment still has a host activity.
 */
package app.chat.photo;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.chat.room.MomentUtils;
import app.imageload.ImageLoadCallback;
import app.ui.util.image.DownloadMarker;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.parse.util.ToastUtil;

public class ChatPhotoLoadListener implements ImageLoadCallback {

    public final ChatPhotoBrowseFragment fragment;

    /**
     * Set once the start handling below has run, so the marker and the downloading label are set
     * up only once per listener.
     */
    public boolean bOriginalImageStart;


    public ChatPhotoLoadListener(ChatPhotoBrowseFragment fragment) {
        this.fragment = fragment;
        bOriginalImageStart = false;
    }

    @Override
    public void onProgressUpdate(ImageView view, String key, CircularProgressBar progressBar, int progress, boolean isLoading, GlideException e, long width, int handler) {
        if (ChatPhotoBrowseFragment.getHostActivityForCollect(fragment) == null) {
            return;
        }
        if (!bOriginalImageStart && !isLoading) {
            DownloadMarker.createMarker(key);

            int[] res = ChatPhotoBrowseFragment.findPositionsFor(fragment, key);
            // Returning here leaves the flag false, so the start handling is tried again on the
            // next callback.
            if (res == null || res.length == 0) {
                return;
            }
            for (int i = 0; i < res.length; i++) {
                int position = res[i];
                LogUtils.debug("ChatPhotoBrowseFragment", "downOriginalImage_onLoadingStarted_position:" + position);
                if (position == ChatPhotoBrowseFragment.getCurrentPosition(fragment)) {
                    if (ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] == 1) {
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(View.VISIBLE);
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setText(R.string.profile_msg_downloading);
                        // Stores the start time in seconds for this page. The failure report below
                        // and the copy task's reports send this value.
                        ChatPhotoBrowseFragment.getMsgIds(fragment)[ChatPhotoBrowseFragment.getCurrentPosition(fragment)] = TimeUtils.currentSeconds();
                        break;
                    }
                }
            }
            bOriginalImageStart = true;
        }


        if (fragment.isVisible() && ChatPhotoBrowseFragment.getHostActivityForSave(fragment) != null && ChatPhotoBrowseFragment.getRootView(fragment) != null) {
            int[] res = ChatPhotoBrowseFragment.findPositionsFor(fragment, key);
            if (res == null) {
                return;
            }
            for (int i = 0; i < res.length; i++) {
                int position = res[i];
                LogUtils.debug("ChatPhotoBrowseFragment", "onProgressUpdate_org_position:" + position + ",cur:" + progress);

                if (position == ChatPhotoBrowseFragment.getCurrentPosition(fragment)) {
                    if (ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] == 1) {
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(View.VISIBLE);
                        // With progress 42 the label reads "42%". Only the current page with
                        // download state 1 is updated.
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setText(progress + "%");
                    }
                }
            }
            if (isLoading) {
                ChatPhotoBrowseFragment.downloadPositions(fragment, key);

            }
            return;
        }
        LogUtils.infoLink("Progress return");
    }

    @Override
    public void onLoadFailed(ImageView view, String message, GlideException e, long width, int handler) {
        if (ChatPhotoBrowseFragment.getHostActivityForDelete(fragment) == null) {
            return;
        }
        int[] positions = ChatPhotoBrowseFragment.findPositionsFor(fragment, message);
        if (positions == null) {
            return;
        }
        for (int i = 0; i < positions.length; i++) {
            int position = positions[i];
            LogUtils.debug("ChatPhotoBrowseFragment", "downOriginalImage_onLoadingFailed_position:" + position);
            // Every position sharing the failed key is marked 2. The toast, the label reset and
            // the error report happen only for the page on screen.
            ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] = 2;
            if (position == ChatPhotoBrowseFragment.getCurrentPosition(fragment)) {
                ToastUtil.showResShort(R.string.down_big_picture_failure);
                ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(View.VISIBLE);
                ChatPhotoBrowseFragment.getDownloadImgText(fragment).setText(R.string.chat_photo_btn_fullimage);
                // Reports with code -1 and the start time stored for this page.
                MomentUtils.reportDownloadError(ChatPhotoBrowseFragment.getHostActivityForShare(fragment), "chat",
                        message, -1, e.getMessage(), ChatPhotoBrowseFragment.getMsgIds(fragment)[position]);
            }
        }
    }
}
