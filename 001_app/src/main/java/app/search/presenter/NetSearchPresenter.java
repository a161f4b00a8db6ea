/*
 * Runs network searches and follow or comment actions for search results. Each request goes
 * through a module from CoreProvider, with a callback that holds this presenter and getRouter().
 * currentState is the paging state shared between calls: search reads its offsets only when the
 * keyword repeats, and showLoading clears it. addResult builds a type 7 MomentComment from the
 * signed-in account and the result's moment. checkItemState asks the SNS module to flip a result's
 * follow state.
 */
package app.search.presenter;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login2.PubUserModule;
import app.resources.strings.CoreProvider;
import app.search.SearchState;
import app.search.contract.NetSearchContract;
import app.util.TimeUtils;

public class NetSearchPresenter extends ActivityDelegateImpl implements NetSearchContract {
    public NetSearchContract.Callback view;
    public SearchState currentState;

    public NetSearchPresenter(NetSearchContract.Callback view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        // With the state cleared, the next search sends zero for skip and both page marks, even if
        // the keyword is the same as before.
        currentState = null;
    }

    @Override
    public void search(String keyword, NetSearchType type) {
        // Paging continues only when the keyword matches the previous search
        int skip = 0;
        int localPageMark = 0;
        int studioPageMark = 0;
        // For example, if the state holds searchStr "abc" and iSkip 20, searching "abc" again
        // sends skip 20, while searching "abd" sends 0.
        if (currentState != null && currentState.searchStr.equals(keyword)) {
            skip = currentState.iSkip;
            // The local page mark is taken from the state's liveCount field, not from a field
            // named like the others.
            localPageMark = currentState.liveCount;
            studioPageMark = currentState.iStudioPageMark;
        }
        CoreProvider.getInstance().getSearchModule().searchNet(keyword, skip, type, localPageMark, studioPageMark, new NetSearchCallback(this, getRouter(), keyword, type));
    }

    @Override
    public void clearResults() {
        CoreProvider.getInstance().getSearchModule().getSearchTags(1, new SearchTagCallback(this, getRouter()));
    }

    @Override
    public void addResult(NetSearchBean data) {
        AccountInfo mAccountInfo = CoreProvider.getInstance().getAccountInfo();
        // Without an account no comment is built and no request is sent.
        if (mAccountInfo == null) {
            return;
        }
        Moment moment = data.mMoment;
        MomentComment momentComment = new MomentComment();
        momentComment.setMomentId(moment.getMomentId());
        momentComment.setType(7);
        momentComment.setUserName(mAccountInfo.getUserName());
        momentComment.setNickName(mAccountInfo.getNickName());
        momentComment.setTimestamp(TimeUtils.currentSeconds());
        // The client id is made from the moment id by MomentUtils.appendTimestamp.
        momentComment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        momentComment.setReplyNickName("");
        momentComment.setReplyUserName(moment.getUserName());
        momentComment.setContent("");
        momentComment.setIIdentityFlag(mAccountInfo.getIIdentityFlag());
        // The award count is the view price divided by 5 with integer division, so a price of 12
        // gives 2 and a price of 4 gives 0.
        momentComment.setIAwardCount(moment.getIViewPrice().intValue() / 5);
        CoreProvider.getInstance().getMomentModule().sendComment(momentComment, new CommentCallback(this, getRouter(), moment, data));
    }

    @Override
    public boolean checkItemState(int i, NetSearchBean item) {
        // Returns false before any request when the login check fails or the item is null.
        if (!isUserLoggedIn(true) || item == null) {
            return false;
        }
        CoreProvider.getInstance().getSnsModule();
        PubUserInfo data = PubUserModule.toPubUserInfo(item.pubUserItem);
        if (view != null) {
            if (data != null) {
                // The requested state is the opposite of item.iState, so a followed item (true)
                // gets a request for false. A return of true means the request was sent, not that
                // it succeeded.
                CoreProvider.getInstance().getSnsModule().setFollowState(data, !item.iState, new ToggleStateCallback(this, getRouter(), item, i));
                return true;
            }
        }
        return false;
    }
}
