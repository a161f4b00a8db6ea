/*
 * Presenter for the groups a user owns, loaded page by page from the group module. loadOwnGroups
 * sends the current cursors; OwnGroupCallback and GroupListBuilder store the next cursors and
 * append results to groupMap, so a later call without clear fetches the next page.
 * toggleGroupPublic asks for a group's public flag to be flipped, and SetPublicCallback changes
 * the local item only on success.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.model.TypedGroupItem;
import app.resources.strings.CoreProvider;
import app.union.member2.UnionLinkView;
import app.union.member2.UnionLinkView.UnionLinkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnGroupPresenter extends ActivityDelegateImpl implements UnionLinkView {
    
    /**
     * Cursor values used on the first load and on every clearing reload.
     */
    public final int       initialGetType = 3;
    public final int       initialSkip    = 0;
    public UnionLinkCallback         view;
    public boolean                   useAccount;
    public String                    userName;
    public long                      nextGetType      = initialGetType;
    public long                      chatNextSkip     = initialSkip;
    public long                      talkNextSkip     = initialSkip;
    /**
     * Items collected so far, keyed "2" for talk groups and "4" for chat rooms.
     */
    public Map<String, List<TypedGroupItem>> groupMap = new HashMap<>();

    public OwnGroupPresenter(UnionLinkCallback view) {
        this.view = view;
    }

    public void loadOwnGroups(boolean clear) {

        String userName = this.userName;
        // With useAccount set, the logged-in account's name replaces userName when one is
        // available; otherwise the name from setUserName is sent.
        if (useAccount) {
            AccountInfo user = CoreProvider.getInstance().getAccountInfo();
            if (user != null && !TextUtils.isEmpty(user.getUserName())) {
                userName = user.getUserName();
            }
        }

        if (clear) {
            nextGetType = initialGetType;
            chatNextSkip = initialSkip;
            talkNextSkip = initialSkip;
            groupMap.clear();
        }
        CoreProvider.getInstance().getGroupModule().getOwnGroups(userName, nextGetType, chatNextSkip, talkNextSkip, new OwnGroupCallback(this, getRouter()));
    }

    public void setUseAccount(boolean use) {
        useAccount = use;
    }

    public boolean isUseAccount() {
        return useAccount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void toggleGroupPublic(int position, UserProfileGroupsItem groupItem) {
        if (groupItem == null) {
            return;
        }
        // Requests the opposite flag: 0 becomes 1 and any other value becomes 0; the item itself
        // is not changed here.
        int isPublic = groupItem.iIsPublic == 0 ? 1 : 0;
        CoreProvider.getInstance().getGroupModule().setGroupPublic(groupItem.iGroupId, position, isPublic, new SetPublicCallback(this, getRouter(), groupItem));
    }

    UnionLinkCallback getView() {
        return view;
    }

    long getNextGetType() {
        return nextGetType;
    }
    
    Map<String, List<TypedGroupItem>> getGroupMap() {
        return groupMap;
    }
    
    /**
     * These setters return the stored value and are called from GroupListBuilder on a background
     * thread.
     */
    long setNextGetType(long nextGetType) {
        return this.nextGetType = nextGetType;
    }
    
    long setChatNextSkip(long chatNextSkip) {
        return this.chatNextSkip = chatNextSkip;
    }
    
    long setTalkNextSkip(long talkNextSkip) {
        return this.talkNextSkip = talkNextSkip;
    }
}
