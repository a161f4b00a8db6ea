/*
 * Parcelable row holding one member's sign-in day count, user name, nickname and avatar URLs, all
 * copied from a SignInRecord so lists of them can travel in intent extras.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.im.core.model.SignInRecord;

public class UnionSignInfo implements Parcelable {

    public String userName; //username
    public String nickname;//昵称
    public String smallHeadImgUrl;//头像
    public String pcGroupSmallHeadImgUrl; //群头像
    /**
     * Held as a long, so it is parcelled with writeLong and readLong.
     */
    public long iSignInDays;//签到天数

    public UnionSignInfo(SignInRecord signInRecord) {
        userName = signInRecord.pcUserName;
        nickname = signInRecord.pcNickName;

        smallHeadImgUrl = signInRecord.pcSmallHeadImgUrl;
        pcGroupSmallHeadImgUrl = signInRecord.pcGroupSmallHeadImgUrl;
        iSignInDays = signInRecord.iSignInDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: four strings, then the
        // long day count.
        dest.writeString(this.userName);
        dest.writeString(this.nickname);
        dest.writeString(this.smallHeadImgUrl);
        dest.writeString(this.pcGroupSmallHeadImgUrl);
        dest.writeLong(this.iSignInDays);
    }

    public UnionSignInfo(Parcel in) {
        this.userName = in.readString();
        this.nickname = in.readString();
        this.smallHeadImgUrl = in.readString();
        this.pcGroupSmallHeadImgUrl = in.readString();
        this.iSignInDays = in.readLong();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays when the parcel is read back.
     */
    public static final Creator<UnionSignInfo> CREATOR = new Creator<UnionSignInfo>() {
        @Override
        public UnionSignInfo createFromParcel(Parcel source) {
            return new UnionSignInfo(source);
        }

        @Override
        public UnionSignInfo[] newArray(int size) {
            return new UnionSignInfo[size];
        }
    };
}
