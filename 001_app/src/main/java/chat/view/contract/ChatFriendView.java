/*
 * Declares the friend-chat view contract on top of ActivityDelegate. It covers lookups and updates
 * keyed by account, from or talker strings, message creation and lookup, and a loading toggle. Its
 * nested callback receives either a DataBean with a string or a list of UserInfo.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.thread.DataBean;

import java.util.List;

public interface ChatFriendView extends ActivityDelegate {
    boolean isFriend(String to);

    void saveDraft(String to, String draft, String talker);

    void updateDraft(String from, String draft, String talker);

    ChatMsg createMsg(String from, String talker, int msgType, long time);

    ChatMsg findMsg(String account, String from);

    void setRemark(String account, String remark);

    void setNickName(String from, String nickName);

    void setLoading(boolean show);

    interface ChatFriendCallback {
        void onDataLoaded(DataBean result, String middleStr);

        void onUsersLoaded(List<UserInfo> users);
    }
}
