/*
 * Drives the invitee list and invitor setting. loadInviteStats pages through invitees using
 * nextSkip, which InviteeListCallback advances from each response. setInvitor sends an invite code
 * with a SetInvitorCallback that echoes the code and source back to the view. inviteFlag is also
 * written by InviteeListCallback.
 */
package app.account.binding;

import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.chat.room.ConvertUtil;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;

public class InvitePresenter extends BasePresenter {
    public InviteView view;
    /**
     * Skip offset for the next page; 0 means start from the beginning.
     */
    public int nextSkip = 0;
    public int inviteFlag = 0;

    public InvitePresenter(InviteView view) {
        this.view = view;
    }

    public void setInvitor(String pcInviteCode, int fromSrc) {
        SetInvitorCallback callback = new SetInvitorCallback(this, getRouter(), fromSrc, pcInviteCode);
        CoreProvider.getInstance().getInviteModule().setInvitor(pcInviteCode, fromSrc, callback);
    }

    public void loadInviteStats(boolean loadMore) {
        // A fresh load restarts from skip 0, while loadMore reuses the offset the previous
        // response left.
        if (!loadMore) {
            nextSkip = 0;
        }
        InviteeListCallback callback = new InviteeListCallback(this, getRouter(), loadMore);
        CoreProvider.getInstance().getInviteModule().loadInviteStats(nextSkip, callback);
    }

    public boolean isInviteDisabled() {
        AccountInfo accInfo = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
        // Invites count as disabled only when an account exists and its status has flag value
        // 2048.
        return (accInfo != null && ConvertUtil.hasFlag(accInfo.getStatus(), 2048L));
    }

    @Override
    public void clearRecent() {

    }

    public interface InviteView {
        void onInvitorSet(int result, int source, String pcInviteCode, InviteUser user, int points);
        void onInviteStats(int result, boolean loadMore, int isInviteOpen, int inviteesCount, int points,
                                  int isSetInvitor, InviteUser invitor, String pcInviteCode, ArrayList<InviteUser> ptInviteeList, boolean hasMore);
        void onInviteStatsError(int errCode);
    }

    public String getInviteLinkId() {
        return CoreProvider.getInstance().getAccountModule().getPcLinkId();
    }

    public int getInviteFlag() {
        return inviteFlag;
    }
}
