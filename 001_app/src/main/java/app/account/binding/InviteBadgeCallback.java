/*
 * SNS listener that InviteHomePresenter.clearRecent registers with the SNS module so the home view
 * receives updated counts.
 */
package app.account.binding;

import app.listener.sns.SnsListenerImpl;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

/**
 * Forwards SNS comment counts to the invite home view.
 */
public class InviteBadgeCallback extends SnsListenerImpl {
    private final InviteHomePresenter presenter;

    public InviteBadgeCallback(InviteHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the first four values are passed on; newMoment and updatedMoments are dropped, and
     * nothing happens without a view.
     */
    @Override
    public void onSnsCommentsLoaded(int moments, int myTaskCount, int inviteTaskCount, boolean deleteAccount,
                                    boolean newMoment, List<MomentCommentMine> updatedMoments) {
        if (presenter.view != null) {
            presenter.view.updateCounts(moments, myTaskCount, inviteTaskCount, deleteAccount);
        }
    }
}
