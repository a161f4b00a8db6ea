/*
 * Wraps one search or contact list row around whichever source model a constructor received, with
 * type naming the row kind and the other public fields holding display state such as highlighted
 * text, section-first flags, counts and selection. The row accessors getAvatarUrl, getNickName,
 * getId and getUserName test the source fields in a fixed else-if order and use the first non-null
 * one. When several source fields are set, the field tested earliest decides the result. No
 * constructor sets type, so callers assign it separately through setType or the field.
 */
package com.syvitia.android.fenbevo.ui.search.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import album.media.GameRoomHelper;
import album.media.AvatarUrls;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import app.chat.room.CategoryName;

public class SearchBean {
    /**
     * No constructor sets this, so it stays null until setType or a direct assignment.
     */
    public ContactBeanType type;
    public UserInfo friend;
    public PubUserInfo pubUserInfo;
    public GroupInfo groupInfo;
    public UnionInfo unionInfo;
    public GameRoomInfo gameRoomInfo;
    public UserGameInfo gameDetail;
    public GameCategory gameCategory;
    public ChatMsg chatMsg;
    public VideoMemberBean videoMemberBean;
    public GroupMemberInfo groupMemberInfo;
    public UnionMemberInfo unionMemberDetailInfo;
    public GameRoomMemberInfo gameRoomMemberInfo;
    public FenneVanInfo fenneVanInfo;

    public boolean hasViewMore;
    public boolean isOwnChild;
    public boolean isEnableFunction;
    public ContactCountBean contactCountBean;

    public String  inviteAvatarUrl ;
    public long permission  ;
    public int count   ;
    public String msgAbbreviations;
    public String msgAbbreviations2;
    public boolean isSelected;
    /**
     * 游戏模糊搜索
     */
    public CharSequence headString;
    public String catalogString;
    public String secondString;
    public SpannableStringBuilder filterdString; //过滤
    public boolean isFirstIndex;
    public boolean isSubFirstIndex;

    /** 搜索关键字颜色高亮 */
    public SpannableString displayNameBySearch; // 在保存的联系人中的备注
    public ContactBeanType chatMsgType;

    public SearchBean() {
    }

    /**
     * This constructor and each one-argument constructor below store their model in the matching
     * field and nothing else, leaving type, flags and display strings at their defaults.
     */
    public SearchBean(UserGameInfo gameDetail) {
        this.gameDetail = gameDetail;
    }

    public SearchBean(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }

    public SearchBean(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public SearchBean(UserInfo friend) {
        this.friend = friend;
    }
    public SearchBean(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
    public SearchBean(UnionInfo unionInfo) {
        this.unionInfo = unionInfo;
    }
    public SearchBean(GameRoomInfo gameRoomInfo) {
        this.gameRoomInfo = gameRoomInfo;
    }

    public SearchBean(GroupMemberInfo groupMemberInfo){
        this.groupMemberInfo = groupMemberInfo;
    }
    public SearchBean(UnionMemberInfo unionMemberDetailInfo){
        this.unionMemberDetailInfo = unionMemberDetailInfo;
    }
    public SearchBean(GameRoomMemberInfo gameRoomMemberInfo){
        this.gameRoomMemberInfo = gameRoomMemberInfo;
    }
    public SearchBean(VideoMemberBean videoMemberBean){
        this.videoMemberBean = videoMemberBean;
    }



    /**
     * The parameter is named userInfo, but it fills pubUserInfo and not friend, so the getters
     * treat the row as a public account.
     */
    public SearchBean(PubUserInfo userInfo) {
        this.pubUserInfo = userInfo;
    }

    public SearchBean(ContactCountBean bean){
        this.contactCountBean = bean;
    }

    /**
     * Returns null for any bean whose type was not assigned after construction.
     */
    public ContactBeanType getType() {
        return type;
    }

    public boolean isIsOwnChild() {
        return isOwnChild;
    }

    public void setIsOwnChild(boolean ownChild) {
        isOwnChild = ownChild;
    }

    public void setType(ContactBeanType type) {
        this.type = type;
    }

    /**
     * Reads the friend field, so a bean built from a UserInfo is read back here.
     */
    public UserInfo getUserInfo() {
        return friend;
    }

    public void setUserInfo(UserInfo friend) {
        this.friend = friend;
    }

    public UnionInfo getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(UnionInfo unionInfo) {
        this.unionInfo = unionInfo;
    }

    public GameRoomInfo getGameRoomInfo() {
        return gameRoomInfo;
    }

    public void setGameRoomInfo(GameRoomInfo gameRoomInfo) {
        this.gameRoomInfo = gameRoomInfo;
    }


    public FenneVanInfo getFenneVanInfo() {
        return fenneVanInfo;
    }

    public void setFenneVanInfo(FenneVanInfo fenneVanInfo) {
        this.fenneVanInfo = fenneVanInfo;
    }


    public PubUserInfo getPubUserInfo() {
        return pubUserInfo;
    }

    public void setPubUserInfo(PubUserInfo pubUserInfo) {
        this.pubUserInfo = pubUserInfo;
    }

    /**
     * Priority is friend, union member, room member, room, union, public account, game category.
     * groupInfo, chatMsg and fenneVanInfo never yield an avatar, and null is returned when none of
     * the checked fields is set. For a game category, tIconThumb must be non-null.
     */
    public String getAvatarUrl() {
        // A bean holding both a friend and a union returns the friend's small head image URL,
        // because the friend branch is tested first.
        if (null != friend) {
            return friend.getPcSmallHeadImgUrl();
        }else if (null != unionMemberDetailInfo) {
            // Member avatars come from helper methods that are given the member model.
            return AvatarUrls.memberAvatarSmallUrl(unionMemberDetailInfo);
        }else if (null != gameRoomMemberInfo) {
            return GameRoomHelper.getMemberSmallHeadUrl(gameRoomMemberInfo);
        }else if (null != gameRoomInfo) {
            return GameRoomHelper.getSmallHeadUrl(gameRoomInfo);
        }else if (null != unionInfo) {
            return AvatarUrls.unionSmallHeadUrl(unionInfo);
        }else if (null != pubUserInfo) {
            return pubUserInfo.getPcSmallImgUrl();
        }else if (gameCategory != null) {
            return gameCategory.tIconThumb.pcBuff;
        }
        return null;
    }

    /**
     * Uses the same field order as getAvatarUrl but falls back to an empty string instead of null.
     * A friend's name comes from ContactLookup rather than straight from the UserInfo. Rows
     * holding only groupInfo, chatMsg, videoMemberBean or fenneVanInfo give "".
     */
    public String getNickName() {
        if (null != friend) {
            return ContactLookup.getDisplayName(friend);
        }else if (null != unionMemberDetailInfo) {
            return unionMemberDetailInfo.getNickName();
        }else if (null != gameRoomMemberInfo) {
            return gameRoomMemberInfo.getTNickName();
        }else if (null != gameRoomInfo) {
            return gameRoomInfo.getTGroupName();
        }else if (null != unionInfo) {
            return unionInfo.getPcChatRoomName();
        }else if (null != pubUserInfo) {
            // For a public account the nickname comes from its default-language attributes.
            return pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
        }else if (gameCategory != null) {
            // Category names are localized through CategoryName rather than read from the category
            // itself.
            return CategoryName.getLocalizedName(gameCategory);
         }
        return "";
    }

    /**
     * Checks a different set of fields than the other accessors: groupInfo counts here, while
     * union members, room members and game categories are skipped. Numeric ids become strings by
     * concatenation, so a union id of 42 yields "42". With no matching field the result is "".
     */
    public String getId() {
        if (null != friend) {
            return friend.getUserName();
        } else if(null != groupInfo){
            return groupInfo.getGroupId()+"";
        } else if(null != unionInfo){
            return unionInfo.getUnionId()+"";
        } else if(null != gameRoomInfo){
            return gameRoomInfo.getRoomId()+"";
        } else if(null != pubUserInfo){
            return pubUserInfo.getPcUserName();
        }
        return "";
    }

    /**
     * Follows getAvatarUrl's order without the game category, so rows holding only a category, or
     * none of these fields, return "".
     */
    public String getUserName() {
        if (null != friend) {
            return friend.getUserName();
        }else if (null != unionMemberDetailInfo) {
            return unionMemberDetailInfo.getUserName();
        }else if (null != gameRoomMemberInfo) {
            return gameRoomMemberInfo.getUserName();
        }else if (null != gameRoomInfo) {
            return gameRoomInfo.getGameRoomUserName();
        }else if (null != unionInfo) {
            return unionInfo.getUserName();
        }else if (null != pubUserInfo) {
            return pubUserInfo.getPcUserName();
        }
        return "";
    }

    /**
     * Only friends and union members carry a sex value; every other row, room members included,
     * reports -1.
     */
    public int getSex(){
        if (null != friend) {
            return friend.getSex();
        }else if (null != unionMemberDetailInfo) {
            return unionMemberDetailInfo.getSex();
        }else{
            return -1;
        }

    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setFirstIndex(boolean firstIndex) {
        isFirstIndex = firstIndex;
    }

    public boolean isSubFirstIndex() {
        return isSubFirstIndex;
    }

    public void setSubFirstIndex(boolean subFirstIndex) {
        isSubFirstIndex = subFirstIndex;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public ContactCountBean getContactCountBean() {
        return contactCountBean;
    }

    public void setContactCountBean(ContactCountBean contactCountBean) {
        this.contactCountBean = contactCountBean;
    }
}
