package com.syvitia.im.core.module.chat.model;

import android.graphics.Point;
import android.text.Spannable;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Most flags default to false; isComeMsg and isNotify start true.
 */
public class MessageBean {

    public String key;
    public Point imagePoint;
    public boolean isShowTimeStamp;

    public boolean isComeMsg = true;
    public boolean isCreateWarChanneled;
    public boolean isCloseWarChanneled;
    public boolean isHistoryMsg;

    /**
     * Neighbouring messages; either may be null at the list ends or when never assigned.
     */
    public ChatMsg mPreChatMsg;
    public ChatMsg mNextChatMsg;
    public String mChatFriendDisplayName; //<=remark>nickName>username
    public boolean tranlateFaild = false;
    /** Set once the message's GIF stands in the user's collection. */
    public boolean isGifCollected;
    public Spannable mSpannableContent;
    public Spannable mSpannableTranslation;
    /**
     * atUserName and atNickName stay null until assigned.
     */
    public String[] atUserName;
    public String[] atNickName;
    public int nCurDataLen;
    public int nMaxDataLen;
    public ChatMemberInfo memberInfo;

    public int invitetype;
    public boolean isJoinUnion = false;//是否是团队邀请
    public int voiptype;
    public int undisturbType;
    public long msgSearchCnt; //搜索的消息条数
    public int newSecretCount;
    public String serviceToken;

    /** Second report id of a jump message (JumpParam.reportid2). */
    public String reportid2;
    public boolean isNotify = true;
    public boolean isInvite;
    public boolean isCancle;
    public int sdktype;


    public boolean isLoadStop;
    public int notifyType;
    public long roomid;
    public int newCount;
    public int grouptype;
    public int inRoomStatus;


    public boolean isAutoTran; //是否自动翻译
    public String scene;
    public boolean hasCache;
    public boolean isInsertDB = true;

    /** The room message's status as the server sent it (4: sent by another member). */
    public long iStatus;
    /** The talent or moment notice a room message carries (types 70010 to 70012). */
    public TalentInfo talentInfo;
    public MomentInfo momentInfo;
}
