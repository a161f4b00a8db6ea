/*
 * Loads a user's own page of asks and replies for the view. showTitle delivers the repository's
 * stored bean and then calls showDescription for a fresh first page. updateAsk requests a later
 * page from a given skip. Each request passes 2 as its second argument.
 */
package app.ask;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.MyAskAndReplyPageView;
import app.ask2.AskRepository;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

public class MyAskPresenter extends ActivityDelegateImpl implements MyAskAndReplyPageView {

    public MyAskAndReplyLoadCallback view;

    public MyAskPresenter(MyAskAndReplyLoadCallback view) {
        this.view = view;
    }

    @Override
    public void showDescription(String userId) {
        // Passes -1 as the skip, where updateAsk passes the caller's value.
        CoreProvider.getInstance().getAskRepository().requestUserPage(userId, 2, -1, new MyAskFirstPageCallback(this, getRouter()));
    }

    @Override
    public void showTitle(String userId) {
        AskRepository askRepository = CoreProvider.getInstance().getAskRepository();
        // The stored bean is shown before the request, so onMyAskAndReplyLoaded is called twice:
        // once now and once when the fresh data arrives.
        MyAskAndReplyBean bean = askRepository.getMyPostedAskBean(userId);
        if (view != null) {
            view.onMyAskAndReplyLoaded(bean);
        }
        showDescription(userId);
    }

    @Override
    public void updateAsk(String userId, long lastSkip) {
        CoreProvider.getInstance().getAskRepository().requestUserPage(userId, 2, lastSkip, new MyAskPageCallback(this, getRouter()));
    }
}
