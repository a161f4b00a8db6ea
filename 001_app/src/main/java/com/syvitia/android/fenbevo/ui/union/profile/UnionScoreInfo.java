/*
 * Parcelable row holding one member's score, user name, nickname and avatar URLs, so lists of them
 * can travel in intent extras.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.im.core.model.SignScore;

public class UnionScoreInfo implements Parcelable {

    public String userName; //username
    public String nickname;//昵称
    public String smallHeadImgUrl;//头像
    public String pcGroupSmallHeadImgUrl; //群头像
    public int iScore;//得分

    /**
     * Only the user name and score are taken from SignScore; the nickname and both image URLs are
     * supplied by the caller.
     */
    public UnionScoreInfo(SignScore signScore, String nickName, String smallHeadImgUrl, String pcGroupSmallHeadImgUrl) {
        userName = signScore.pcUserName;
        iScore = signScore.iScore;

        nickname = nickName;
        this.smallHeadImgUrl = smallHeadImgUrl;
        this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: four strings, then the
        // int score.
        dest.writeString(this.userName);
        dest.writeString(this.nickname);
        dest.writeString(this.smallHeadImgUrl);
        dest.writeString(this.pcGroupSmallHeadImgUrl);
        dest.writeInt(this.iScore);
    }

    public UnionScoreInfo(Parcel in) {
        this.userName = in.readString();
        this.nickname = in.readString();
        this.smallHeadImgUrl = in.readString();
        this.pcGroupSmallHeadImgUrl = in.readString();
        this.iScore = in.readInt();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays when the parcel is read back.
     */
    public static final Creator<UnionScoreInfo> CREATOR = new Creator<UnionScoreInfo>() {
        @Override
        public UnionScoreInfo createFromParcel(Parcel source) {
            return new UnionScoreInfo(source);
        }

        @Override
        public UnionScoreInfo[] newArray(int size) {
            return new UnionScoreInfo[size];
        }
    };
}
