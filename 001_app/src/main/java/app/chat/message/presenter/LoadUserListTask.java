/*
 * Background callable for ChatMessagePresenter.setLoading that loads the contact user list,
 * passing includeChat as the first flag and true as the second.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;

import java.util.List;
import java.util.concurrent.Callable;

public class LoadUserListTask implements Callable<List<UserInfo>> {

    public final ChatMessagePresenter presenter;

    public final boolean includeChat;

    public LoadUserListTask(ChatMessagePresenter presenter, boolean chat) {
        this.presenter = presenter;
        includeChat = chat;
    }

    @Override
    public List<UserInfo> call() throws Exception {
        return CoreProvider.getInstance().getContactModule().loadUserList(includeChat, true);
    }
}
