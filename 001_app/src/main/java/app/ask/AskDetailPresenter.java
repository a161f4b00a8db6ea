/*
 * Loads a user's page of asks and replies for a MyReplyLoadCallback view. showTitle shows the
 * repository's cached copy at once and then requests a fresh page. updateAsk requests a page for
 * one ask id. Both results reach the view's onMyReplyLoaded through AskDetailCallback or
 * AskRefreshDetailCallback.
 */
package app.ask;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ask2.AskRepository;
import app.ask.reply.view.MyReplyPageView;

public class AskDetailPresenter extends ActivityDelegateImpl implements MyReplyPageView {
    public MyReplyPageView.MyReplyLoadCallback view;
    public AccountInfo accountInfo;

    public AskDetailPresenter(MyReplyLoadCallback view) {
        this.view = view;
        // The account is read once, at construction, so it is not re-read later.
        this.accountInfo = CoreProvider.getInstance().getCurrentAccount();
    }

    @Override
    public void showTitle(String pcUserName) {
        AskRepository repository = CoreProvider.getInstance().getAskRepository();
        MyAskAndReplyBean oldData = repository.getAllMyAskBean(pcUserName);
        if (view != null) {
            // The cached bean is handed over even when it is null, before the request below is
            // sent.
            view.onMyReplyLoaded(oldData);
        }
        repository.requestUserPage(pcUserName, 1L, -1L, new AskDetailCallback(this, getRouter()));
    }

    @Override
    public void updateAsk(String pcUserName, long askId) {
        CoreProvider.getInstance().getAskRepository().requestUserPage(pcUserName, 1L, askId, new AskRefreshDetailCallback(this, getRouter()));
    }
}
