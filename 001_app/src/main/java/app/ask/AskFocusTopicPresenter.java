/*
 * Manages which topics the user follows. clearList shows the topics cached for the current
 * language and then, for a logged-in user, requests all topic info through AskTopicInfoCallback2.
 * showTopics turns the edited list into focus operations and sends them to the repository, and the
 * outcome reaches the view through onTopicUpdated. Both methods report the -65534 code and stop
 * when no user is logged in.
 */
package app.ask;

import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;
import app.ask.reply.view.TopicView;

import java.util.ArrayList;
import java.util.List;

public class AskFocusTopicPresenter extends ActivityDelegateImpl implements TopicView {
    public TopicView.TopicCallback view;

    public AskFocusTopicPresenter(TopicCallback view) {
        this.view = view;
    }

    @Override
    public void clearList() {
        // The same language key is used for the cached lookup and handed to the callback.
        String lang = LanguageUtils.getLanguageKey(getAppContext());
        List<AskTopicEntity> topicEntities = CoreProvider.getInstance().getAskRepository().getTopicsByLang(lang);
        if (view != null) {
            view.onTopicsLoaded(topicEntities);
        }
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onTopicsPageLoaded(-65534, null);
            }
            return;
        }
        // 查询所有的topic
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getAskRepository().requestTopicInfo(userName, 2L, new AskTopicInfoCallback2(this, getRouter(), lang));
    }

    @Override
    public void showTopics(List<AskTopicEntity> topicEntities) {
        ArrayList<AskFocusOpItem> items = new ArrayList<>();
        // first stays true only until a focused topic is seen. For focus flags false, true, false
        // it turns false at the second topic and stays false.
        boolean first = true;
        if (topicEntities != null) {
            for (AskTopicEntity topicEntity : topicEntities) {
                Boolean foucs = topicEntity.getCFoucs();
                if (first) {
                    first = !foucs;
                }
                AskFocusOpItem item = new AskFocusOpItem();
                // Every topic becomes an item, focused ones with op type 1 and the rest with 0, so
                // the request carries the whole list and not only changes.
                item.pcOpItem = String.valueOf(topicEntity.getITopicId());
                if (foucs) {
                    item.iOpType = 1;
                } else {
                    item.iOpType = 0;
                }
                items.add(item);
            }
        }
        // A null, empty or wholly unfocused list sends nothing and reports 0 at once.
        if (first) { // 全部不选中
            if (view != null) {
                view.onTopicUpdated(0, first);
            }
            return;
        }
        // The login check comes after the empty case, so an all-unfocused list reports 0 even when
        // logged out.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onTopicUpdated(-65534, first);
            }
            return;
        }
        CoreProvider.getInstance().getAskRepository().opOnFocusList(7, items, new AskTopicStatusCallback(this, getRouter()));
    }
}
