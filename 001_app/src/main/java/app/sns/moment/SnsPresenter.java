/*
 * Presenter for MomentDetailView that reads moments from the SNS service's store and sends union
 * notice, unread-notify and comment requests through the core provider. Each request carries a
 * callback holding this presenter. The static getView and setLiked let those callbacks reach the
 * view and the liked flag. The union checks are static, so they work without an instance.
 */
package app.sns.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionNotice;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;

public class SnsPresenter extends ActivityDelegateImpl implements MomentDetailView {
    public final String TAG = "SNSPresenter";

    public MomentDetailView.MomentDetailListener view;
    public MomentDataManager momentStore;
    /**
     * pending, lastMomentId, lastTimestamp, lastCursor and firstPage are public and are neither
     * read nor written by any method here.
     */
    public boolean pending = false;
    public boolean liked = false;

    public long lastMomentId = 0;

    public long lastTimestamp = 0;
    public String lastCursor = "0";
    public boolean firstPage = true;

    public SnsPresenter(MomentDetailView.MomentDetailListener view) {
        this.view = view;
        momentStore = getSnsService().getStore();
    }

    /**
     * Sends an unread notify for the given id through the union module and loads no moments
     * itself; the outcome arrives through NoticeUnreadNotifyCallback.
     */
    public void loadMomentsByUser(long userId) {
        CoreProvider.getInstance().getUnionModule().sendUnreadNotify(userId,
                new NoticeUnreadNotifyCallback(this, getRouter()));
    }

    /**
     * Only records the id as the SNS service's last timeline id; nothing is removed here.
     */
    public void removeMoment(String momentId) {
        SnsManager service = getSnsService();
        service.setLastTimelineId(momentId);
    }

    public Moment getMoment(String momentId) {
        return momentStore.getMomentDetail(momentId);
    }

    public boolean isLiked() {
        return liked;
    }

    public UnionInfo getUnionInfo(String unionId) {
        return MomentUtils.findUnion(unionId);
    }

    /**
     * Returns the service's int result at once; the comment page itself arrives later through
     * CommentListCallback.
     */
    public int publishMoment(String momentId, long replyId, int type, boolean replyVoice,
                             long topFlag, long cursorId, long pageSize) {
        return getSnsService().requestComments(momentId, replyId, type, replyVoice, topFlag,
                cursorId, pageSize, new CommentListCallback(this, getRouter()));
    }

    public Moment findMomentByClientId(String clientId) {
        return momentStore.getMoment(clientId, false);
    }

    public Moment findMomentByServerId(String momentId) {
        return momentStore.getMomentByIdFull(momentId);
    }

    /**
     * Passes the SNS service and a MomentEventAdapter for this presenter to addRequest, without
     * calling the superclass method.
     */
    @Override
    public void clearRecent() {
        addRequest(getSnsService(),new MomentEventAdapter(this));
    }

    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    public static SnsManager getSnsService() {
        return CoreProvider.getInstance().getSnsService();
    }

    public UnionNotice getUnionNotice(String unionId) {
        // An empty union id returns null here and is a no-op in fetchUnionNotice, so
        // ConvertUtil.toLong never sees it.
        if (TextUtils.isEmpty(unionId)) {
            return null;
        }
        return CoreProvider.getInstance().getUnionModule().getLatestNotice(ConvertUtil.toLong(unionId));
    }

    public void fetchUnionNotice(String unionId) {
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        CoreProvider.getInstance().getUnionModule().syncNoticePage(
                ConvertUtil.toLong(unionId), new UnionNoticeCallback(this, getRouter()));
    }

    /**
     * The read flag travels only in GroupNoticeReadCallback; the request itself carries just the
     * union id.
     */
    public void updateUnionNotice(long unionId, boolean read) {
        CoreProvider.getInstance().getUnionModule().readGroupNoticeFlag(
                unionId, new GroupNoticeReadCallback(this, getRouter(), read));
    }

    /** The user is an admin (flag rank 1) of the union; the union module keeps the member rows. */
    public static boolean isFriend(long level, String userName) {
        return CoreProvider.getInstance().getUnionModule().isMemberAdmin(level, userName);
    }

    /**
     * The user manages the union (flag rank 1 or 2), which opens the stick and best actions in the
     * moment menu.
     */
    public static boolean isBlocked(long i, String userName) {
        return CoreProvider.getInstance().getUnionModule().isMemberManager(i, userName);
    }

    /** Checks the logged-in user first, then the given user, then the logged-in user again. */
    public static boolean isVisibleTo(long c, String userName) {
        // Outcomes: true if the logged-in user passes isFriend; otherwise false if the given user
        // passes isBlocked; otherwise the isBlocked result for the logged-in user.
        String accountName = CoreProvider.getInstance().getLoginInfo().getUserName();
        if (isFriend(c, accountName)) {
            return true;
        }
        if (isBlocked(c, userName)) {
            return false;
        }
        return isBlocked(c, accountName);
    }

    public static MomentDetailView.MomentDetailListener getView(SnsPresenter owner) {
        return owner.view;
    }

    /**
     * Static setter that changes only the flag isLiked returns.
     */
    public static void setLiked(SnsPresenter owner, boolean value) {
        owner.liked = value;
    }
}
