/*
 * Delivers one page of invitees to InvitePresenter's view and advances the presenter's paging
 * state. The loadMore flag captured at request time is passed back with the page.
 */
package app.account.binding;

import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List of invited users.
 */
public class InviteeListCallback extends CacheHolder<GetInviteStatsResponse> {
    private final boolean loadMore;
    private final InvitePresenter presenter;

    public InviteeListCallback(InvitePresenter presenter, RefTracker router, boolean loadMore) {
        super(router);
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onEvent2(int errCode, GetInviteStatsResponse response) {
        if (errCode == 0 && response != null) {
            // nextSkip is advanced even without a view, so a later loadMore continues from here.
            presenter.nextSkip = (int) response.iNextSkip;
            if (presenter.view != null) {
                presenter.inviteFlag = (int) response.iFlag;
                ArrayList<InviteUser> inviteeList = new ArrayList<>(Arrays.asList(response.ptInviteeList));
                // hasMore is true for any non-zero next skip, so 20 gives true and 0 gives false;
                // the numeric fields are narrowed with int casts.
                presenter.view.onInviteStats(errCode, loadMore, (int) response.iIsOpen, (int) response.iInviteeTotalCount,
                        (int) response.iPoints, (int) response.iIsInvitorSet, response.tInvitor, response.pcInviteCode,
                        inviteeList, response.iNextSkip != 0);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onInviteStatsError(errCode);
            }
        }
    }
}
