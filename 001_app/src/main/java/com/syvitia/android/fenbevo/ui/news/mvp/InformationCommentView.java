/*
 * Presenter contract for an information item and its comments. It returns the current item, sends
 * or deletes replies, comments on the item, reloads it, checks like state, and reports, hides,
 * blocks or removes the item. The callback reports the loaded item, favorite changes, comment
 * counts and additions, deletion, reply results and failures.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface InformationCommentView extends ActivityPresenter {
    InformationObject getCurrentInformation();

    void sendReply(String infoId, long replyId, String currentLanguage, String commentText);

    void replyToInformation(String informationId, String commentText);

    void deleteReply(String informationId, long replyId, long commentId, long eventId);

    void loadInformationItem(String informationId);

    boolean isLiked(String eventId);

    /**
     * Unlike hide, block and remove, the string argument here is an event id and the information
     * id is a long.
     */
    void reportInformation(String eventId, long iEventType, long informationId);

    void hideInformation(String informationId, long eventId);

    void blockInformation(String informationId, long eventId);

    void removeInformation(String informationId, long eventId);

    interface InformationCommentCallback {
        void onInformationLoaded(int line, InformationObject informationObject);

        /**
         * 收藏/取消收藏事件
         *
         * @param state 0 成功， 其他失败
         * @param eventId 事件id
         * @param eventType 事件类型
         * @param isAdd true 收藏， false 取消收藏
         */
        void onFavoriteChanged(int state, long eventId, long eventType, boolean isAdd);

        void onCommentCountChanged(int line, long id);

        void onCommentAdded(int line, long commentId, long eventId, long eventType);

        void onInformationDeleted(long informationId);

        void onReplyResult(int status, long eventId, long commentId);

        void onOperationFailed(int errCode);
    }
}
