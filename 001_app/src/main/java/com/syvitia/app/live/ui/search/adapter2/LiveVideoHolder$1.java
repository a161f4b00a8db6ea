/*
 * Click handler for a search or history list item, bound to a holder, a list bean and the item's
 * adapter position. A room item opens the room's profile page, and a video item opens playback
 * with the video's URL, title, tag, counts and anchor details. A bean holding both starts both
 * pages, room first.
 */
package com.syvitia.app.live.ui.search.adapter2;

import android.view.View;

import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;

public final class LiveVideoHolder$1 implements View.OnClickListener {
    final LiveVideoHolder this$0;
    final LiveListBean val$bean;
    final int val$position;

    public LiveVideoHolder$1(LiveVideoHolder liveVideoHolder, LiveListBean liveListBean, int position) {
        this$0 = liveVideoHolder;
        val$bean = liveListBean;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        if (val$bean.roomItem != null) {
            LiveCenterProfileActivity.start(this$0.itemView.getContext(), val$bean.getRoomId(), val$bean.getAdminHeadImg(), val$bean.getAdminNickName(), val$bean.getRoomCover());
        }
        if (val$bean.videoItem != null) {
            HistoryVideoItem historyVideoItem = val$bean.videoItem;
            // The long video id and follow flag are narrowed with int casts, and the view count
            // goes through ValueUtils.toInt. The video must carry a tag, since its tag id is read
            // directly.
            LiveCenterProfileActivity.startVideo(this$0.itemView.getContext(), (int) historyVideoItem.iVideoId, historyVideoItem.pcVideoUrl, val$bean.getRoomId(), val$bean.getRoomCover(), val$bean.getAdminNickName(), val$bean.getAdminHeadImg(), ValueUtils.toInt(Long.valueOf(historyVideoItem.iViewCount)), (int) historyVideoItem.iFollowed, historyVideoItem.pcAdminUserName, val$position, historyVideoItem.pcVideoTitle, historyVideoItem.tVideoTag.iTagId, historyVideoItem.iAnchorUin);
        }
    }
}
