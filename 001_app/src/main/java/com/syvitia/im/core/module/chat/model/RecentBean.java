/*
 * Row model for one conversation in the recent chats list. It holds who the conversation is with,
 * the last message as text and as a styled Spannable, the time and its formatted label, unread
 * counts, avatar, draft, pin and notice flags, and linked user, medal and PubUserInfo data. It
 * only stores values, and no setter derives or updates another field. So content and
 * spannableContent, msgDraft and draftSpannable, and timeStamp and formatDate must each be set
 * separately.
 */
package com.syvitia.im.core.module.chat.model;

import android.text.Spannable;

import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public class RecentBean {
    private String userName;
    private String content;
    private long timeStamp;
    private int chatType;
    private int newCount;
    private int adminNewCount;
    private String avatarUrl;
    private String nickName;
    /**
     * Boxed, so it can be null, unlike the primitive fields around it.
     */
    private Long groupId;
    private int avatarDrawable;
    private int sex;
    private boolean showMessageContent;
    private boolean isShowRed;
    private boolean msgNotice;
    private CharSequence msgDraft;
    private String formatDate;
    private boolean msgTop;
    private String clientMsgID;
    private boolean tagAll;
    private String adminChannelUsername;
    private boolean isChatMsgCloseNotice;//用于频道已关闭的通知
    private UserInfo userInfo;

    private List<MedalInfo> medalInfoList;

    private Spannable spannableContent;
    private Spannable draftSpannable;
    private String extAtUserClientMsgId;
    private String extMeldeLorClientMsgId;
    private PubUserInfo pubUser;
    private int msgType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Spannable getSpannableContent() {
        return spannableContent;
    }
    public void setSpannableContent(Spannable spannableContent) {
        this.spannableContent = spannableContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * timeStamp is a primitive long, so the getter boxes it and setTimeStamp throws
     * NullPointerException when passed null. The Integer setters for chatType, newCount and
     * adminNewCount below behave the same way.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    /**
     * Unread count; adminNewCount below is kept separately. Neither is checked, so any int,
     * negative included, is stored as given.
     */
    public Integer getNewCount() {
        return newCount;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public Integer getAdminNewCount() {
        return adminNewCount;
    }

    public void setAdminNewCount(Integer adminNewCount) {
        this.adminNewCount = adminNewCount;
    }

    public boolean isShowRed() {
        return isShowRed;
    }

    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    public boolean isMsgNotice() {
        return msgNotice;
    }

    public void setMsgNotice(boolean msgNotice) {
        this.msgNotice = msgNotice;
    }

    /**
     * Both accessors of this NotShow pair read and write the field showMessageContent, so a stored
     * true means what isNotShowMessageContent reports.
     */
    public boolean isNotShowMessageContent() {
        return showMessageContent;
    }

    public void setNotShowMessageContent(boolean showMessageContent) {
        this.showMessageContent = showMessageContent;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAvatarDrawable() {
        return avatarDrawable;
    }

    public void setAvatarDrawable(int avatarDrawable) {
        this.avatarDrawable = avatarDrawable;
    }

    /**
     * Returns null if never set, and unboxing that into a long throws NullPointerException.
     */
    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    /**
     * The list reference is stored as given, not copied, so later changes by the caller show up
     * here.
     */
    public List<MedalInfo> getMedalInfoList() {
        return medalInfoList;
    }

    public void setMedalInfoList(List<MedalInfo> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }

    /**
     * Plain draft text; draftSpannable holds its styled form separately.
     */
    public CharSequence getMsgDraft() {
        return msgDraft;
    }

    public void setMsgDraft(CharSequence msgDraft) {
        this.msgDraft = msgDraft;
    }

    public Spannable getDraftSpannable(){
        return draftSpannable;
    }

    public void setDraftSpannable(Spannable draftSpannable) {
        this.draftSpannable = draftSpannable;
    }

    public boolean isMsgTop() {
        return msgTop;
    }

    public void setMsgTop(boolean msgTop) {
        this.msgTop = msgTop;
    }

    public void setExtAtUserClientMsgId(String extAtUserClientMsgId) {
        this.extAtUserClientMsgId = extAtUserClientMsgId;
    }

    public String getExtAtUserClientMsgId() {
        return extAtUserClientMsgId;
    }

    public String getExtMeldeLorClientMsgId() {
        return extMeldeLorClientMsgId;
    }

    public void setExtMeldeLorClientMsgId(String extMeldeLorClientMsgId) {
        this.extMeldeLorClientMsgId = extMeldeLorClientMsgId;
    }

    public boolean isTagAll() {
        return tagAll;
    }

    /**
     * Takes a parameter named mentionedMe but stores it in tagAll.
     */
    public void setTagAll(boolean mentionedMe) {
        this.tagAll = mentionedMe;
    }

    /**
     * Kept apart from extAtUserClientMsgId and extMeldeLorClientMsgId; setting one changes none of
     * the others.
     */
    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID){
        this.clientMsgID = clientMsgID;
    }

    public PubUserInfo getPubUser() {
        return pubUser;
    }

    public void setPubUser(PubUserInfo pubUser) {
        this.pubUser = pubUser;
    }

    public String getAdminChannelUsername(){
        return adminChannelUsername;
    }

    public void setAdminChannelUsername(String adminChannelUsername){
        this.adminChannelUsername = adminChannelUsername;
    }

    public boolean isChatMsgCloseNotice() {
        return isChatMsgCloseNotice;
    }

    public void setChatMsgCloseNotice(boolean chatMsgCloseNotice) {
        isChatMsgCloseNotice = chatMsgCloseNotice;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
