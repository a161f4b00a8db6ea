/*
 * Copies a downloaded original image from the image cache to each message's local original path,
 * then updates the browser. doInBackground handles every position given as input, writes 3 or 2
 * into the download-state array and reports each outcome with code 0 or -1. onResult pairs
 * results[i] with positions[i], hides or restores the label for the page on screen, and refreshes
 * the adapter after successful copies.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.room.MomentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OriginalImageDownloadTask extends SimpleBackgroundTask<int[], List<Boolean>> {

    public final String imageKey;
    public final ChatPhotoBrowseFragment fragment;
    /**
     * Kept for onResult, which reads the page for each result at the same index as the input
     * passed to super.
     */
    private final int[] positions;


    public OriginalImageDownloadTask(ChatPhotoBrowseFragment fragment, int[] positions, String imageKey) {
        super(positions);

        this.fragment = fragment;
        this.imageKey = imageKey;
        this.positions = positions;
    }

    @Override
    public void onResult(List<Boolean> results) {
        super.onResult(results);
        if (results != null && !results.isEmpty()) {
            // Any successful copy refreshes the whole adapter. The text and toast change only when
            // the result's position matches the current page.
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i)) {
                    if (positions[i] == ChatPhotoBrowseFragment.getCurrentPosition(fragment)) {
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(View.GONE);
                    }

                    // Runs once for each successful entry, so two successes refresh the adapter
                    // twice.
                    ChatPhotoBrowseFragment.getPhotoAdapter(fragment).notifyDataSetChanged();
                } else {
                    if (positions[i] == ChatPhotoBrowseFragment.getCurrentPosition(fragment)) {
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(View.VISIBLE);
                        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setText(R.string.chat_photo_btn_fullimage);
                        ToastUtil.showResShort(R.string.down_big_picture_failure);
                    }
                }
            }
        }
    }

    @Override
    public List<Boolean> doInBackground(int[] input) {

        List<Boolean> results = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < input.length; i++) {
            position = input[i];
            LogUtils.debug("ChatPhotoBrowseFragment", "downOriginalImage_Complete_position:" + position);
            // The source file depends only on imageKey, so each position gets a copy of the same
            // file.
            File file = ImageShow.getInstance().getCacheFile(fragment, imageKey);

            // 图片拷贝到指定的路径下
            ChatMsg msg = (ChatMsg) ChatPhotoBrowseFragment.getMsgList(fragment).get(position);
            // The destination comes from the message at this position, so the message list must
            // still contain that index when the task runs.
            String localFilePath = ChatPhotoBrowseFragment.getLocalOrgPathFor(fragment, msg);
            boolean downRes = FileUtils.copyFileContentsPath(file.getPath(), localFilePath);

            if (downRes) {
                ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] = 3;

                // 下载成功统计
                MomentUtils.reportDownloadError(ChatPhotoBrowseFragment.getHostActivityForLabel(fragment), "chat",
                        imageKey, 0, "", ChatPhotoBrowseFragment.getMsgIds(fragment)[position]);
                // Results are added in input order, one per position, which keeps them aligned
                // with positions in onResult.
                results.add(true);
            } else {
                ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] = 2;

                // 下载拷贝失败
                MomentUtils.reportDownloadError(ChatPhotoBrowseFragment.getHostActivityForDownload(fragment), "chat",
                        imageKey, -1, "", ChatPhotoBrowseFragment.getMsgIds(fragment)[position]);

                results.add(false);
            }
        }

        return results;
    }
}
