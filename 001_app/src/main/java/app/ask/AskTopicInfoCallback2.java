/*
 * Converts a page of topic infos from the server into AskTopicEntity records tagged with the
 * requested language and delivers them to the topic view held by AskFocusTopicPresenter. The view
 * is read once from the presenter's field at the start of onResponse. Any nonzero code, null body,
 * null array or empty array reaches the view as a null list.
 */
package app.ask;

import app.ask.reply.view.TopicView;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import java.util.ArrayList;

public class AskTopicInfoCallback2 extends CacheHolder<AskTopicInfoResponse> {

        public final AskFocusTopicPresenter presenter;
        /**
         * Not part of the response; it is copied onto every entity so each one carries the
         * language the request was made for.
         */
        public final String lang;

        public AskTopicInfoCallback2(AskFocusTopicPresenter presenter, RefTracker tracker,
                                      String lang) {
            super(tracker);
            this.presenter = presenter;
            this.lang = lang;
        }

        @Override
        public void onResponse(int errCode, AskTopicInfoResponse result) {
            TopicView.TopicCallback topicCallback = presenter.view;

            if (errCode == 0 && result != null && result.ptTopicList != null
                    && result.ptTopicList.length != 0) {
                ArrayList<AskTopicEntity> keywords = new ArrayList<>();
                for (AskTopicInfo info : result.ptTopicList) {
                    // Null entries are skipped, so the list can be shorter than the array.
                    if (info != null) {
                        AskTopicEntity keywordInfo = new AskTopicEntity();
                        keywordInfo.setITopicId(info.iTopicId);
                        // The numeric focus flag becomes a boolean, so any nonzero value, such as
                        // 1 or 2, is true.
                        keywordInfo.setCFoucs(info.cFoucs != 0);
                        keywordInfo.setPcLang(lang);
                        keywordInfo.setPcTopicName(info.pcTopicName);
                        keywordInfo.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                        keywords.add(keywordInfo);
                    }
                }

                if (topicCallback != null) {
                    topicCallback.onTopicsPageLoaded(errCode, keywords);
                }
            } else {
                if (topicCallback != null) {
                    topicCallback.onTopicsPageLoaded(errCode, null);
                }

            }
        }
    }
