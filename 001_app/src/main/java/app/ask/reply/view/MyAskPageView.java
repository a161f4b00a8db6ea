package app.ask.reply.view;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Contract for the "my asks" page: its callback delivers a MyAskAndReplyBean, and the view updates
 * an ask's reply count and title.
 */
public interface MyAskPageView extends ActivityDelegate {

    interface MyAskLoadCallback {
        void onMyAskLoaded(MyAskAndReplyBean model);
    }

    void updateAsk(String askId, long totalReplyCount);
    void showTitle(String title);

}
