/*
 * Shows the user's focused topics for the current app language. The cached list goes to the view
 * first. For a logged-in user a topic info request follows, and AskTopicSaveCallback delivers the
 * server's focused topics tagged with the same language.
 */
package app.ask;

import com.syvitia.im.core.dao.model.AskTopicEntity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;
import app.ask.reply.view.AskTopicView;

import java.util.List;

public class AskTopicListPresenter extends ActivityDelegateImpl implements AskTopicView {
    public AskTopicView.AskTopicCallback view;

    public AskTopicListPresenter(AskTopicView.AskTopicCallback view) {
        this.view = view;
    }

    @Override
    public void refreshTopics() {
        String lang = LanguageUtils.getLanguageKey(getAppContext());
        List<AskTopicEntity> list = CoreProvider.getInstance().getAskRepository().getFocusedTopicsByLang(lang);
        if (view != null) {
            view.onTopicsListLoaded(list);
        }
        // When logged out the view receives the cached list and then null right after, so the last
        // thing it gets is null.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onTopicsListLoaded(null);
            }
            return;
        }
        // 查询所有的topic
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getAskRepository().requestTopicInfo(userName, 2L, new AskTopicSaveCallback(this, getRouter(), lang));
    }
}
