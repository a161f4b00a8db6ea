/*
 * Handles a page of custom-emoji list results. A nonzero code shows an error toast and stops. A
 * page with a positive skip and a nonzero total stores the skip on the presenter and triggers
 * loadChatHistory. Otherwise the stored value is reset to 0 and the locally stored custom emojis
 * go to the view.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.CustomEmoji;

import app.error.ErrorMessages;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.sticker.model.ListPageInfo;

import java.util.List;

public class CustomEmojiCallback extends CacheHolder<ListPageInfo> {

    public final ChatMsgPresenter presenter;

    public CustomEmojiCallback(ChatMsgPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ListPageInfo data) {
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
            return;
        }
        // Example: iSkip 20 with iTotal 50 stores 20 and calls loadChatHistory; iSkip 0, or any
        // iTotal of 0, ends the chain and shows the emojis.
        if (data.iSkip > 0 && data.iTotal != 0) {
            ChatMsgPresenter.setChatType(presenter, data.iSkip);
            presenter.loadChatHistory();
            return;
        }
        ChatMsgPresenter.setChatType(presenter, 0);
        List<CustomEmoji> customEmojis = CoreProvider.getInstance().getCustomEmojiModule().getCustomEmojis();
        ChatMsgPresenter.getView(presenter).onEmojiLoaded(customEmojis);
    }
}
