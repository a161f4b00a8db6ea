/*
 * Presenter contract for mention messages. It supplies the mention text, pages mentions by chat,
 * notify and message ids, and marks them read up to a message id. The callback returns each page
 * with the latest chat and message ids, a video item, or an error code.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.List;

public interface MentionView extends ActivityPresenter {

    String getMentionContent();

    void loadMentions(int last_chat_id, long notify_id, long msgId, boolean isLoadMore);

    void markMentionRead(long chatMsgId, long lastChatMsgId);

    interface  MentionCallback {
        void onVideoLoaded(int line, HistoryVideoItem videoItem);
        void onMentionsLoaded(long lastChatId, long lastChatMsgId, List<MentionMsgBean> mentionMsgBeanList, boolean isLoadMore, boolean hasMore);
        void onLoadFailed(int errCode);
    }
}
