package app.ask.reply.view;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Contract for the "my replies" page, with the same updateAsk and showTitle shape as the ask page
 * and a bean-based load callback.
 */
public interface MyReplyPageView extends ActivityDelegate {

    interface MyReplyLoadCallback {
        void onMyReplyLoaded(MyAskAndReplyBean bean);
    }

    void updateAsk(String askId, long totalReplyCount);
    void showTitle(String title);

}
