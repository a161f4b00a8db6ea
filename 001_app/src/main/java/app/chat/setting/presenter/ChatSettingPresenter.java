/*
 * Declares the presenter for a chat's settings: loading, a friend check, per-chat flags stored by
 * id, history clearing and user lookup. Results reach two listener interfaces: one gets success or
 * failure messages, the other gets loaded user ids and error codes.
 */
package app.chat.setting.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatSettingPresenter extends ActivityDelegate {
    void loadData();

    boolean isFriend(long uid);

    boolean isSecretRoom(String id);

    void setSecretRoom(String id, boolean state);

    void setMsgTop(String id, boolean state);

    boolean isMsgTop(String id);

    boolean isNotifyOff(String id);

    void clearHistory(String id);

    void setNotify(String id, boolean state);

    UserInfo getUserInfo(String id);

    interface ChatSettingView {
        void onFailure(String msg);

        void onSuccess();
    }

    interface ChatSettingCallback {
        void onUsersLoaded(List<String> userIds);
        void onError(int code);
    }
}
