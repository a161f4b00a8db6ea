/*
 * Holds one chat room's id, name, introduction and two head-image URLs, and can be passed between
 * components through a Parcel. writeToParcel writes a long followed by four strings, and the
 * Parcel constructor reads them back in the same order, which CREATOR relies on to rebuild the
 * object.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class UserUnionInfo implements Parcelable {
    public long iChatRoomId;
    public String pcChatRoomName;
    public String pcIntroduce;
    public String pcBigHeadImgUrl;
    public String pcSmallHeadImgUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.iChatRoomId);
        dest.writeString(this.pcChatRoomName);
        dest.writeString(this.pcIntroduce);
        dest.writeString(this.pcBigHeadImgUrl);
        dest.writeString(this.pcSmallHeadImgUrl);
    }

    /**
     * The read order must match writeToParcel exactly; swapping two reads would put one string's
     * value into another field.
     */
    protected UserUnionInfo(Parcel in) {
        this.iChatRoomId = in.readLong();
        this.pcChatRoomName = in.readString();
        this.pcIntroduce = in.readString();
        this.pcBigHeadImgUrl = in.readString();
        this.pcSmallHeadImgUrl = in.readString();
    }

    public static final Creator<UserUnionInfo> CREATOR = new Creator<UserUnionInfo>() {
        @Override
        public UserUnionInfo createFromParcel(Parcel source) {
            return new UserUnionInfo(source);
        }

        @Override
        public UserUnionInfo[] newArray(int size) {
            return new UserUnionInfo[size];
        }
    };
}
