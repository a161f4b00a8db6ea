/*
 * Declares the settings presenter for a channel keyed by a string id. It covers loading, leaving
 * the room and clearing history, plus reading and writing per-id flags for message top, notify and
 * member remind.
 */
package app.chat.setting.presenter;

import com.syvitia.android.im.core.response.QuitFenneVanResponse;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Presenter for talk room settings. Results come back through FenneVanSetView.
 */
public interface FenneVanSetPresenter extends ActivityDelegate {
    void loadData();

    boolean isFriend(long uid);

    void quitRoom(String id);

    void clearHistory(String id);

    boolean isMsgTop(String id);

    void setMemberRemind(String id, boolean state);

    boolean isNotifyOff(String id);

    void setNotify(String id, boolean state);

    void setMsgTop(String id, boolean state);

    boolean isMemberRemindOn(String id);

    interface FenneVanSetView {
        void onFailure(String msg);

        /**
         * Receives the switch state to restore after a member-remind update fails.
         */
        void onMemberRemindChanged(boolean state);

        void onSuccess();

        void onQuit(int code, QuitFenneVanResponse response);

        void onClear();

        void onError(int code);
    }
}
