/*
 * Extends ChatMsgPresenter with contact operations for a chat: building a display bean for a user,
 * decoding star and top flags, sending and verifying friend requests, and fetching online info.
 * Each operation calls a module from the CoreProvider singleton. Calls that need the network check
 * checkNetwork first and return false when it fails. Asynchronous results arrive in
 * OnlineInfoCallback and FriendVerifyCallback, which are tied to getRefTracker() and report to
 * contactView.
 */
package app.chat.message.presenter;

import com.syvitia.android.fenbevo.ui.chat.model.SingleChatBean;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.group.module.ContactFlags;
import app.group.module.FriendModule;
import app.group.module.FriendRequestManager;
import app.contact.helper.ContactHelper;
import chat.view.contract.ChatMessageView;
import chat.view.contract.ChatOnlineView;
import chat.view.contract.ChatSendView;
import com.syvitia.util2.LogUtils;

public class ContactPresenter extends ChatMsgPresenter implements ChatOnlineView {

    // Bit masks of the contact relation value
    public static int relationFlagHidden = 0x1;
    /**
     * Both masks are public static and not final, so changing one changes how every later relation
     * value is decoded.
     */
    public static int relationFlagStar = 0x2;

    /**
     * Receives online info and friend-verification results; fetchContactInfo and
     * FriendVerifyCallback check it for null before use.
     */
    public ChatOnlineCallback contactView;

    public ContactPresenter(ChatSendView.ChatSendCallback sendCallback,
                     ChatMessageView.ChatMessageCallback msgCallback,
                     ChatOnlineCallback contactView,
                     String talker,
                     String etSubject) {
        super(sendCallback, msgCallback, talker, etSubject);
        this.contactView = contactView;
    }

    /**
     * Returns null for a public account with no stored info. For other users a missing contact
     * record is replaced by a new UserInfo carrying only the supplied nickName, so that path never
     * returns null.
     */
    public SingleChatBean createChatBean(String userName, String nickName) {
        SingleChatBean bean = new SingleChatBean();
        bean.userName = userName;
        if (ContactHelper.isPublicUserName(userName)) {
            bean.pubUserInfo = CoreProvider.getInstance().getPubUserModule().getPubUserInfo(userName);
            if (bean.pubUserInfo != null) {
                bean.smallHeadImgUrl = bean.pubUserInfo.getPcSmallImgUrl();
                // The nickname comes from the public account's default-language attributes.
                bean.nickName = bean.pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
            } else {
                bean = null;
            }
        } else {
            bean.userInfo = CoreProvider.getInstance().getContactModule().findUserByName(userName);
            if(bean.userInfo == null) {
                bean.userInfo = new UserInfo();
                bean.userInfo.setNickName(nickName);
                bean.nickName = nickName;
            } else {
                bean.smallHeadImgUrl = bean.userInfo.getPcSmallHeadImgUrl();
                bean.sex = bean.userInfo.getSex();
                bean.nickName = bean.userInfo.getNickName();
            }
        }
        return bean;
    }

    public boolean updateContactRelation(long contactId, long iContactRelation) {
        LogUtils.debugLink("iContactRelation = " + iContactRelation);
        // Example: relation 3 (binary 11) sets both star and top, 2 sets only star, and 1 sets
        // only top. The method returns true only when the account module returns 0.
        boolean bIsStar = (iContactRelation & relationFlagStar) > 0;
        boolean bIsSetTop = (iContactRelation & relationFlagHidden) > 0;
        return CoreProvider.getInstance().getAccountModule().updateContactRelation(contactId, bIsStar, bIsSetTop) == 0;
    }

    public boolean sendFriendRequest(String userName) {
        if (!checkNetwork(true)) {
            return false;
        }
        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        ContactFlags flags = new ContactFlags(userName);
        // The basic flags get true when hasFriend reports that the user is not yet a friend.
        flags.setBasicFlags(!isFriend(userName));
        friendModule.applyFlags(flags);
        return true;
    }

    public boolean clearContactRelation(long contactId, long iContactRelation) {
        // Uses the same masks as updateContactRelation and is true only on a 0 return.
        boolean bIsStar = (iContactRelation & relationFlagStar) > 0;
        boolean bIsSetTop = (iContactRelation & relationFlagHidden) > 0;
        return CoreProvider.getInstance().getAccountModule().clearContactRelation(bIsStar, bIsSetTop) == 0;
    }

    public void fetchContactInfo(String userName) {
        if (userName == null) {
            return;
        }
        // Offline, contactView gets onOnlineInfo(0, 60L, null) at once instead of a network load,
        // so the view gets an answer either way.
        if (checkNetwork(false)) {
            CoreProvider.getInstance().getChatModule().loadOnlineInfo(userName, new OnlineInfoCallback(this, getRefTracker()));
        } else {
            if (contactView != null) {
                contactView.onOnlineInfo(0, 60L, null);
            }
        }
    }

    public void deleteFriend(String userName) {
        // The request manager takes an array, so the single user is wrapped in a one-element
        // array.
        CoreProvider.getInstance().getFriendRequestManager().deleteRequests(new String[]{userName});
    }

    public boolean isFriend(String userName) {
        return CoreProvider.getInstance().getFriendModule().hasFriend(userName);
    }

    public boolean isFriendRequestPending(String userName) {
        return CoreProvider.getInstance().getFriendRequestManager().hasPendingRequest(userName);
    }

    public boolean isContactHidden(String userName) {
        return CoreProvider.getInstance().getFriendRequestManager().hasPendingRequest(userName);
    }

    public boolean isContactBlocked(String userName) {
        return CoreProvider.getInstance().getBlacklistModule().isBlocked(userName);
    }


    public boolean isSelfBlackListed() {
        return CoreProvider.getInstance().getAccountModule().isBlackListed();
    }

    public boolean verifyFriend(String userName, int iContactFlag) {
        if (!checkNetwork(true)) {
            return false;
        }
        FriendRequestManager manager = CoreProvider.getInstance().getFriendRequestManager();
        // Verification needs the ticket from a stored request; with no request nothing is sent and
        // false is returned. The three parallel arrays each hold one entry for this user.
        RequestFriend request = manager.findRequest(userName);
        if (request != null) {
            manager.verifyRequests(new String[]{userName}, new String[]{request.getTicket()}, new int[]{iContactFlag}, new FriendVerifyCallback(this, getRefTracker(), userName));
            return true;
        }
        return false;
    }
}
