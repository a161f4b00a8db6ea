/*
 * Turns the topic info response requested by AskTopicListPresenter into focused topic entities for
 * that presenter's view.
 */
package app.ask;

import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class AskTopicSaveCallback extends CacheHolder<AskTopicInfoResponse> {
    private final AskTopicListPresenter presenter;
    /**
     * The language key the request was made for, stamped on each entity built.
     */
    private final String lang;

    public AskTopicSaveCallback(AskTopicListPresenter presenter, RefTracker tracker, String lang) {
        super(tracker);
        this.presenter = presenter;
        this.lang = lang;
    }

    @Override
    public void onEvent2(int event, AskTopicInfoResponse data) {
        // A failed event, missing data or an empty topic array all deliver null.
        if (event == 0 && data != null && data.ptTopicList != null && data.ptTopicList.length != 0) {
            ArrayList<AskTopicEntity> list2Add = new ArrayList<>();
            for (AskTopicInfo entity : data.ptTopicList) {
                // Only topics with a non-zero focus flag are kept. A successful response in which
                // none is focused delivers an empty list, not null.
                if (entity != null && entity.cFoucs != 0) {
                    AskTopicEntity topic = new AskTopicEntity();
                    topic.setITopicId(entity.iTopicId);
                    topic.setCFoucs(entity.cFoucs != 0);
                    topic.setPcLang(lang);
                    topic.setPcTopicName(entity.pcTopicName);
                    topic.setPcSmallGameHeadImg(entity.pcSmallGameHeadImg);
                    list2Add.add(topic);
                }
            }
            if (presenter.view != null) {
                presenter.view.onTopicsListLoaded(list2Add);
            }
        } else if (presenter.view != null) {
            presenter.view.onTopicsListLoaded(null);
        }
    }
}
