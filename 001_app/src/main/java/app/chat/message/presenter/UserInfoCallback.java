/*
 * Completes the asynchronous creator lookup started by ChatGroupPresenter.getChatDisplayName by
 * showing the fetched nickname as the view title.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserInfoCallback extends CacheHolder<UserInfo> {

    public final ChatGroupPresenter presenter;
    public final String chatFriend;

    public UserInfoCallback(ChatGroupPresenter presenter, RefTracker refTracker, String chatFriend) {
        super(refTracker);
        this.presenter = presenter;
        this.chatFriend = chatFriend;
    }

    @Override
    public void onEvent2(int errCode, UserInfo param) {
        // The title changes only on success, while the chat still has a war channel, and when the
        // fetched user is still its creator. A reply for a creator that changed meanwhile is
        // ignored.
        if (errCode == 0 && param != null && presenter.hasWarChannel(chatFriend)) {
            if (param.getUserName().equals(presenter.getWarChannelCreator(chatFriend))) {
                ChatGroupPresenter.getChatView(presenter).showTitle(param.getNickName());
            }
        }
    }
}
