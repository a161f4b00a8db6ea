/*
 * Delivers the bean from a later user-page request made by MyAskPresenter.updateAsk to the
 * presenter's view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ask.reply.view.MyAskAndReplyPageView;
import app.ref.RefTracker;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

public class MyAskPageCallback extends CacheHolder<MyAskAndReplyBean> {

    public final MyAskPresenter presenter;


    public MyAskPageCallback(MyAskPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, MyAskAndReplyBean myAskAndReplyBean) {
        MyAskAndReplyPageView.MyAskAndReplyLoadCallback view = presenter.view;
        if (view == null) {
            return;
        }
        view.onMyAskAndReplyLoaded(myAskAndReplyBean);
    }
}
