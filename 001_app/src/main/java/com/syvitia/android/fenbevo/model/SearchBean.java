/*
 * One row of a search or contact list, wrapping whatever entity it was built from. Each
 * constructor fills one field. getId, getUserName, getNickName, getAvatarUrl and getSex check the
 * entity fields in a fixed order and answer from the first non-null one, falling back to "", null
 * or -1 when none is set. The orders differ between getters, so a bean with several entities set
 * can report its id from one entity and its name from another. The other public fields are display
 * state filled by callers.
 */
package com.syvitia.android.fenbevo.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public class SearchBean {

    public ContactBeanType chatMsgType;
    public SpannableString displayNameBySearch;
    public SpannableStringBuilder filterdString;


    public GroupInfo groupInfo;
    public VideoMemberBean videoMemberBean;
    /**
     * Private and set only through setType; no constructor sets it.
     */
    private ContactBeanType type;
    public ChatMsg chatMsg;

    /**
     * These position flags are set by whoever builds the list and are reached only through their
     * accessors.
     */
    private boolean isFirstIndex;
    private boolean isOwnChild;
    private boolean isSubFirstIndex;





    /**
     * Checks friend, group, union, game room, then public user. Numeric ids come back as decimal
     * strings, so group id 42 gives "42". Member-only beans, chat-message beans and video-member
     * beans have none of these fields and get "".
     */
    public String getId() {
        if(friend != null){
            return friend.getUserName();
        }
        if(groupInfo != null){
            return String.valueOf(groupInfo.getGroupId());
        }
        if(unionInfo != null) {
            return String.valueOf(unionInfo.getUnionId());
        }
        if(gameRoomInfo != null) {
            return String.valueOf(gameRoomInfo.getRoomId());
        }
        if (pubUserInfo != null) {
            return pubUserInfo.getPcUserName();
        }
        return "";
    }

    /**
     * Unlike getId, this skips groupInfo, so a group-only bean returns null. Member fields are
     * checked before the game room and union.
     */
    public String getUserName() {
        if(friend != null){
            return friend.getUserName();
        }
        if (unionMemberDetailInfo != null) {
            return unionMemberDetailInfo.getUserName();
        }
        if (gameRoomMemberInfo != null) {
            return gameRoomMemberInfo.getUserName();
        }
        if (gameRoomInfo != null) {
            return gameRoomInfo.getGameRoomUserName();
        }
        if (unionInfo != null) {
            return unionInfo.getUserName();
        }
        if (pubUserInfo != null) {
            return pubUserInfo.getPcUserName();
        }
        return null;
    }


    /**
     * Uses the same order as getUserName. A friend's name goes through ContactLookup.getUserNick,
     * a game room answers with its group name, a union with its chat-room name, and a public user
     * with the nickname from its default-language attributes.
     */
    public String getNickName() {
        if(friend != null){
            return ContactLookup.getUserNick(friend);
        }
        if (unionMemberDetailInfo != null) {
            return unionMemberDetailInfo.getNickName();
        }
        if (gameRoomMemberInfo != null) {
            return gameRoomMemberInfo.getTNickName();
        }
        if (gameRoomInfo != null) {
            return gameRoomInfo.getTGroupName();
        }
        if (unionInfo != null) {
            return unionInfo.getPcChatRoomName();
        }
        if (pubUserInfo != null) {
            return pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
        }
        return null;
    }

    /**
     * Uses the same order as getUserName. Union and game-room avatars are built by the helper
     * classes rather than read from a field.
     */
    public String getAvatarUrl() {
        if(friend != null){
            return friend.getPcSmallHeadImgUrl();
        }
        if(unionMemberDetailInfo != null) {
            return UnionUrlHelper.getMemberSmallHeadUrl(unionMemberDetailInfo);
        }
        if (gameRoomMemberInfo != null) {
            return GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo);
        }
        if (gameRoomInfo != null) {
            return GameRoomHelper.getRoomSmallHeadUrl(gameRoomInfo);
        }
        if (unionInfo != null) {
            return UnionUrlHelper.getUnionSmallHeadUrl(unionInfo);
        }
        if (pubUserInfo != null) {
            return pubUserInfo.getPcSmallImgUrl();
        }
        return null;
    }


    /**
     * Only friend and union-member beans carry a sex; every other bean returns -1.
     */
    public int getSex() {
        if (friend != null) {
            return friend.getSex();
        } else if (unionMemberDetailInfo != null) {
            return unionMemberDetailInfo.getSex();
        } else {
            return -1;
        }
    }

    /**
     * Filled by the ContactCountBean constructor or setContactCountBean.
     */
    public ContactCountBean contactCountBean;
    /*** 头字母, CharSequence可以用SpannableString */
    public CharSequence headString;

    public String inviteAvatarUrl;

    public long permission;
    public boolean isEnableFunction;

    public String catalogString;
    /**
     * 第二行内容
     */
    public String secondString;


    //是否查看更多
    public boolean hasViewMore;
    public int count;

    public String msgAbbreviations;  //聊天缩写
    public String msgAbbreviations2;

    public boolean isSelected;

    /**
     * fenneVanInfo and groupMemberInfo are not read by any getter above.
     */
    public FenneVanInfo fenneVanInfo;
    /**
     * Checked first by every lookup getter, so once set it wins over every other entity field.
     */
    public UserInfo friend;
    public UnionInfo unionInfo;
    public UnionMemberInfo unionMemberDetailInfo;
    public GameRoomInfo gameRoomInfo;
    public GroupMemberInfo groupMemberInfo;
    public GameRoomMemberInfo gameRoomMemberInfo;
    public PubUserInfo pubUserInfo;


    /**
     * Leaves every entity null: getId gives "", getSex gives -1, and the other lookups give null
     * until setters fill something.
     */
    public SearchBean() {}


    /**
     * A chat-message bean has no entity field set, so the lookup getters fall back.
     */
    public SearchBean(final ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public SearchBean(final UserInfo friend) {
        this.friend = friend;
    }

    public SearchBean(final GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public SearchBean(final UnionInfo unionInfo) {
        this.unionInfo = unionInfo;
    }

    public SearchBean(GameRoomInfo gameRoomInfo) {
        this.gameRoomInfo = gameRoomInfo;
    }

    public SearchBean(GroupMemberInfo groupMemberInfo) {
        this.groupMemberInfo = groupMemberInfo;
    }

    public SearchBean(UnionMemberInfo unionMemberDetailInfo) {
        this.unionMemberDetailInfo = unionMemberDetailInfo;
    }

    public SearchBean(GameRoomMemberInfo gameRoomMemberInfo) {
        this.gameRoomMemberInfo = gameRoomMemberInfo;
    }


    public SearchBean(VideoMemberBean videoMemberBean) {
        this.videoMemberBean = videoMemberBean;
    }

    public SearchBean(PubUserInfo pubUserInfo) {
        this.pubUserInfo = pubUserInfo;
    }

    /**
     * 联系人统计类
     * */
    public SearchBean(ContactCountBean bean){
        this.contactCountBean = bean;
    }


    public void setFirstIndex(boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setIsOwnChild(boolean isOwnChild) {
        this.isOwnChild = isOwnChild;
    }

    public boolean isIsOwnChild() {
        return isOwnChild;
    }

    public void setSubFirstIndex(boolean isSubFirstIndex) {
        this.isSubFirstIndex = isSubFirstIndex;
    }

    public boolean isSubFirstIndex() {
        return isSubFirstIndex;
    }

    public void setType(ContactBeanType type) {
        this.type = type;
    }

    /**
     * Writes the same field as the UserInfo constructor.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.friend = userInfo;
    }

    public void setUnionInfo(UnionInfo unionInfo) {
        this.unionInfo = unionInfo;
    }

    public void setGameRoomInfo(GameRoomInfo gameRoomInfo) {
        this.gameRoomInfo = gameRoomInfo;
    }

    /**
     * Returns null unless setType was called.
     */
    public ContactBeanType getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return friend;
    }

    public UnionInfo getUnionInfo() {
        return unionInfo;
    }

    public GameRoomInfo getGameRoomInfo() {
        return gameRoomInfo;
    }

    public PubUserInfo getPubUserInfo() {
        return pubUserInfo;
    }

    public FenneVanInfo getFenneVanInfo() {
        return fenneVanInfo;
    }

    public void setFenneVanInfo(FenneVanInfo fenneVanInfo) {
        this.fenneVanInfo = fenneVanInfo;
    }

    public void setPubUserInfo(PubUserInfo pubUserInfo) {
        this.pubUserInfo = pubUserInfo;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }


    public ContactCountBean getContactCountBean() {
        return contactCountBean;
    }

    public void setContactCountBean(ContactCountBean contactCountBean) {
        this.contactCountBean = contactCountBean;
    }
}
