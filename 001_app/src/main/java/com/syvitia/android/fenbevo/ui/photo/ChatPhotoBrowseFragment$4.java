/*
 * Progress callback for an original-image download. It maps the loading URL to every pager
 * position whose message has that original image URL. For the page on screen that is still
 * downloading, it shows the percentage in the download label. It does the same position lookup as
 * findPositionsByUrl in the fragment, inline.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

final class ChatPhotoBrowseFragment$4 implements ImageLoadHelper.ProgressCallback {
    final /* synthetic */ ChatPhotoBrowseFragment this$0;

    ChatPhotoBrowseFragment$4(ChatPhotoBrowseFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onProgress(String imageUrl, View view, int percent) {
        int[] positions;
        // Progress can arrive after the fragment is hidden or detached, or without a view. Such
        // updates are only logged and change nothing.
        if (!this.this$0.isVisible() || this.this$0.getSafeActivity() == null || view == null) {
            LogUtils.infoLink("Progress return");
            return;
        }
        int cur = percent;
        String forwardUrl = imageUrl;
        ChatPhotoBrowseFragment this$0 = this.this$0;
        if (TextUtils.isEmpty(forwardUrl) || this$0.msgList == null) {
            positions = null;
        } else {
            // Matching indices are joined as text and parsed back. For example, matches at 0 and 3
            // give "0,3,". split drops the trailing empty piece, so positions becomes {0, 3}.
            StringBuilder gridIndx = new StringBuilder();
            int N = this$0.msgList.size();
            for (int i = 0; i < N; i++) {
                String orgUrl = this$0.msgList.get(i).getOrgImg();
                if (forwardUrl.equals(orgUrl)) {
                    gridIndx.append(i).append(",");
                }
            }
            String res = gridIndx.toString();
            if (TextUtils.isEmpty(res)) {
                positions = null;
            } else {
                String v = res.substring(0, res.length());
                String[] inver = v.split(",");
                positions = new int[inver.length];
                for (int index = 0; index < inver.length; index++) {
                    try {
                        positions[index] = ValueUtils.parseInt(inver[index]);
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (positions != null) {
            for (int position : positions) {
                int pos = position;
                LogUtils.debug(ChatPhotoBrowseFragment.TAG, "onProgressUpdate_org_position:" + pos + ",cur:" + cur);
                // Only the current page in state 1 (downloading) shows a percentage. A late
                // progress event therefore never overwrites the label of a page that has already
                // finished or failed.
                if (pos == this.this$0.currentPosition && this.this$0.downloadStates[pos] == 1) {
                    this.this$0.downloadText.setVisibility(View.VISIBLE);
                    this.this$0.downloadText.setText(cur + "%");
                }
            }
        }
    }
}
