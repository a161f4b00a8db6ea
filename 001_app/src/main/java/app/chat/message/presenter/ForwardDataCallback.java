/*
 * Chat listener registered by ChatMessagePresenter.clearRecent that passes each loaded data bean
 * and key to the presenter's view, and drops them while view is null.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.thread.DataBean;

import app.listener.chat.ChatListenerImpl;

public class ForwardDataCallback extends ChatListenerImpl {

    public final ChatMessagePresenter presenter;

    public ForwardDataCallback(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(DataBean bean, String key) {
        if (presenter.view != null) {
            presenter.view.onDataLoaded(bean, key);
        }
    }
}
