/*
 * Loads the topics the user follows in the current app language for topic selection. The view
 * first receives the followed topics stored locally for that language. When online, it then
 * receives either the followed topics from the server or null; offline it receives null after the
 * local list.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.TopicListView;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答模块 - 版块选择.
 */
public final class AskTopicPresenter extends PresenterDelegate implements TopicListView {
    TopicListCallback view;

    public AskTopicPresenter(TopicListView.TopicListCallback view) { this.view = view; }

    @Override
    public final void loadTopicList() {
        String pcLang = LanguageUtil.getLanguage(getAppContext());
        AskManager manager = CoreModuleHolder.getInstance().getAskManager();
        // Filters the stored topics to the current language and to those marked as followed.
        List<AskTopicEntity> topicList = manager.getTopicDao().queryBuilder().where(AskTopicEntityDao.Properties.PcLang.eq(pcLang),
                AskTopicEntityDao.Properties.CFoucs.eq(true)).build().list();
        if (view != null) view.onTopicListLoaded(topicList);
        if (isReadyToUse(false)) {
            // 从服务器获取topic列表.
            String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            // 2L is passed as it stands; the local list has already been shown, so this result is
            // a second call to the view.
            CoreModuleHolder.getInstance().getAskManager().loadTopicInfo(username, 2L, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object reObj) {
                    AskTopicInfoResponse response = (AskTopicInfoResponse) reObj;
                    if (errCode == 0 && response != null && response.ptTopicList != null && response.ptTopicList.length != 0) {
                        ArrayList<AskTopicEntity> topics = new ArrayList<>();
                        for (AskTopicInfo askTopicInfo : response.ptTopicList) {
                            // Null entries and topics with cFoucs 0 are skipped, so every entity
                            // built here is followed and tagged with the current language; e.g.
                            // entries with cFoucs 1, 0, 1 give two entities.
                            if (askTopicInfo == null || askTopicInfo.cFoucs == 0) continue;
                            AskTopicEntity topicEntity = new AskTopicEntity();
                            topicEntity.setITopicId(askTopicInfo.iTopicId);
                            topicEntity.setCFoucs(askTopicInfo.cFoucs != 0);
                            topicEntity.setPcLang(pcLang);
                            topicEntity.setPcTopicName(askTopicInfo.pcTopicName);
                            topicEntity.setPcSmallGameHeadImg(askTopicInfo.pcSmallGameHeadImg);
                            topics.add(topicEntity);
                        }
                        // The entities go only to the view; this callback does not write them to
                        // the topic DAO.
                        if (view != null) view.onTopicListLoaded(topics);
                        return;
                    }
                    // An error, a null response or an empty list gives the view null, not the
                    // local list.
                    if (view != null) view.onTopicListLoaded(null);
                }
            });
        } else {
            if (view != null) view.onTopicListLoaded(null);
        }
    }
}
