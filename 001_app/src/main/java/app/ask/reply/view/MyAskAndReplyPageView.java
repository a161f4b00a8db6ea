package app.ask.reply.view;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Contract for the combined "my asks and replies" page. It shares MyAskAndReplyBean and the
 * updateAsk signature with the separate ask and reply pages, and also shows a description.
 */
public interface MyAskAndReplyPageView extends ActivityDelegate {

    void updateAsk(String askId, long totalReplyCount);

    interface MyAskAndReplyLoadCallback {
        void onMyAskAndReplyLoaded(MyAskAndReplyBean bean);
    }

    void showTitle(String title);

    void showDescription(String description);

}
