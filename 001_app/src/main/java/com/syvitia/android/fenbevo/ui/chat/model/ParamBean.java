/*
 * Carries the parameters used to open a chat screen and passes them between components as a
 * Parcelable. They range from the chat partner and an incoming message's content and source to a
 * topic or game to share. The parcel constructor reads each field in exactly the order that
 * writeToParcel writes it, because Parcel data holds no field names. A field added to one method
 * must go at the same position in the other.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamBean implements Parcelable {
    public boolean isNewFragment;//是否是新的拉起
    public String chatFriendName; // 名字
    public String nickName;//群聊天内昵称
    public String extAtUserClientMsgId; // 消息ID
    public String lastClientId;
    public int msgType;
    public String content; // 消息内容

    public int length;

    public boolean isFromOutside; // 是否来自外部
    public String msgUrlBean;
    public boolean isGif; // 表情：true为动画显示模式

    public int qualityType;

    public int sourceType; // 消息来源
    public String sourceFrom;
    /**
     * Defaults to -1 when built with the no-argument constructor; a parcelled copy keeps whatever
     * value was written.
     */
    public long id = -1;
    public boolean isStrange;
    public boolean isAnim = true;
    public boolean isInterestphoto = false;
    // The topic (msgType 95) or game (msgType 94) that the chat room opens to share.
    public String topicid;
    public String topicname;
    public String topicdesc;
    public String topicimgurl;
    public long gameId;
    public String gameName;
    public String gameImgUrl;
    /** The analytics event id of the notice that opened the chat (the war alarm sets it). */
    public String reportId;

    /**
     * Leaves fields at their declared defaults, so callers assign what they need afterwards.
     */
    public ParamBean() {

    }

    /**
     * Booleans are restored from single bytes, where any non-zero byte means true.
     */
    protected ParamBean(Parcel in) {
        isNewFragment = in.readByte() != 0;
        chatFriendName = in.readString();
        nickName = in.readString();
        extAtUserClientMsgId = in.readString();
        lastClientId = in.readString();
        msgType = in.readInt();
        content = in.readString();
        length = in.readInt();
        isFromOutside = in.readByte() != 0;
        msgUrlBean = in.readString();
        isGif = in.readByte() != 0;
        qualityType = in.readInt();
        sourceType = in.readInt();
        sourceFrom = in.readString();
        id = in.readLong();
        isStrange = in.readByte() != 0;
        isAnim = in.readByte() != 0;
        isInterestphoto = in.readByte() != 0;
        topicid = in.readString();
        topicname = in.readString();
        topicdesc = in.readString();
        topicimgurl = in.readString();
        gameId = in.readLong();
        gameName = in.readString();
        gameImgUrl = in.readString();
        reportId = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR to rebuild ParamBean
     * objects and arrays from a Parcel.
     */
    public static final Creator<ParamBean> CREATOR = new Creator<ParamBean>() {
        @Override
        public ParamBean createFromParcel(Parcel in) {
            return new ParamBean(in);
        }

        @Override
        public ParamBean[] newArray(int size) {
            return new ParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0, matching the != 0 test in the parcel constructor.
        dest.writeByte((byte) (isNewFragment ? 1 : 0));
        dest.writeString(chatFriendName);
        dest.writeString(nickName);
        dest.writeString(extAtUserClientMsgId);
        dest.writeString(lastClientId);
        dest.writeInt(msgType);
        dest.writeString(content);
        dest.writeInt(length);
        dest.writeByte((byte) (isFromOutside ? 1 : 0));
        dest.writeString(msgUrlBean);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeInt(qualityType);
        dest.writeInt(sourceType);
        dest.writeString(sourceFrom);
        dest.writeLong(id);
        dest.writeByte((byte) (isStrange ? 1 : 0));
        dest.writeByte((byte) (isAnim ? 1 : 0));
        dest.writeByte((byte) (isInterestphoto ? 1 : 0));
        dest.writeString(topicid);
        dest.writeString(topicname);
        dest.writeString(topicdesc);
        dest.writeString(topicimgurl);
        dest.writeLong(gameId);
        dest.writeString(gameName);
        dest.writeString(gameImgUrl);
        dest.writeString(reportId);
    }
}
