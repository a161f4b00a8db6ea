package com.syvitia.android.fenbevo.ui.chat.publicuser.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

/**
 * Operations for a public-user chat. Results arrive through whichever of HistoryCallback or
 * ActionCallback the implementation was given.
 */
public interface PubUserChatView extends ActivityPresenter {

    // 加载历史记录接口回调
    interface HistoryCallback {
        /**
         * A false hasMore means no further history pages follow.
         */
        void onHistoryLoaded(long serverSkip, List<ChatMsg> msgs, boolean hasMore);
        void onHistoryError(int errorCode);
    }

    // 发送消息接口回调
    interface ActionCallback {
        void onSendSuccess();

        void onSendFailure();
    }

    /**
     * 检验是否关注公众用户
     * @param publicUserId
     */
    boolean isFollowing(String publicUserId);

    /**
     * 发送文本
     * @param publicUserId
     * @param text
     * @param linkType
     */
    void sendText(String publicUserId, String text, int linkType);

    /**
     * 发送图片
     * @param publicUserId
     * @param linkType
     * @param linkContent
     */
    void sendImages(String publicUserId, int linkType, String linkContent);

    /**
     * 加载历史记录
     * @param publicUserId
     * @param skip
     */
    void loadHistory(String publicUserId, long skip);

}
