/*
 * Contract for the chat input bar: inserting a mention for everyone or for one user, mute checks
 * per target, enabling input, keeping drafts per target and building a message from an id, type
 * and client id. ChatInputListener receives the users that can be mentioned and loaded data with
 * its notice alias.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.thread.DataBean;

import java.util.List;

public interface ChatInputView extends ActivityPresenter {

    interface ChatInputListener {
        /**
         * 已加载群群组能被@用户端列表。
         */
        void onUsersLoaded(List<UserInfo> users);

        void onDataLoaded(DataBean data, String noticeAlias);
    }

    void onAtAll(String mentionTarget, String mentionBegin, String mentionAlias);
    void onAtUser(String mentionTarget, String username, String alias);
    boolean isMuted(String targetId);
    void setInputEnabled(boolean enabled);
    void setDraft(String targetId, String draft);
    ChatMsg buildMsg(String targetId, String msgId, int msgType, long clientMsgId);
}
