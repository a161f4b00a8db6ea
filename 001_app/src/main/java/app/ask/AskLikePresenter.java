/*
 * Loads a user's page of asks for the view in two ways. showTitle delivers the repository's stored
 * bean at once and then requests fresh data. updateAsk requests a later page from a given skip.
 * Both requests pass 3 as the second argument. Both callbacks read the public view field when
 * their result arrives.
 */
package app.ask;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.MyAskPageView;
import app.ask2.AskRepository;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

public class AskLikePresenter extends ActivityDelegateImpl implements MyAskPageView {
    public MyAskLoadCallback view;

    public AskLikePresenter(MyAskLoadCallback view) {
        this.view = view;
    }

    @Override
    public void showTitle(String userId) {
        AskRepository askRepository = CoreProvider.getInstance().getAskRepository();
        // The stored bean is delivered before the network request, so the view can show something
        // while the refresh is in flight. The callback then delivers the fresh bean through the
        // same onMyAskLoaded.
        MyAskAndReplyBean bean = askRepository.getMyCommentedAskBean(userId);
        if (view != null) {
            view.onMyAskLoaded(bean);
        }
        // Passes -1 as the skip, where updateAsk passes the caller's value.
        askRepository.requestUserPage(userId, 3, -1, new AskLikeFetchCallback(this, getRouter()));
    }

    @Override
    public void updateAsk(String userId, long skip) {
        CoreProvider.getInstance().getAskRepository().requestUserPage(userId, 3, skip, new AskCommentLikeCallback(this, getRouter()));
    }

}
