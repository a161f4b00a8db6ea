/*
 * Hands the bean from the first request made by AskLikePresenter.showTitle to the presenter's
 * view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ask.reply.view.MyAskPageView;
import app.ref.RefTracker;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

public class AskLikeFetchCallback extends CacheHolder<MyAskAndReplyBean> {


    public final AskLikePresenter presenter;

    public AskLikeFetchCallback(AskLikePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }


    @Override
    public void onEvent2(int errCode, MyAskAndReplyBean myAskAndReplyBean) {
        MyAskPageView.MyAskLoadCallback view = presenter.view;
        if (view == null) {
            return;
        }
        view.onMyAskLoaded(myAskAndReplyBean);
    }


}
