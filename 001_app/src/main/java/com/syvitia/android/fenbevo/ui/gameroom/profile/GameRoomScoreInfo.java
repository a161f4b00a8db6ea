/*
 * Carries one union member's score together with their name, nickname and two avatar URLs so it
 * can be passed between components as a Parcelable. writeToParcel and the Parcel constructor move
 * the five fields in the same fixed order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class GameRoomScoreInfo implements Parcelable {

    public String userName;
    ///用户昵称
    public String nickname;
    ///用户移动端头像小图URL
    public String smallHeadImgUrl;
    ///用户pc端头像小图URL
    public String pcGroupSmallHeadImgUrl;
    ///公会人员分数
    public int iScore;

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; adding or
        // reordering a field means changing both places.
        dest.writeString(this.userName);
        dest.writeString(this.nickname);
        dest.writeString(this.smallHeadImgUrl);
        dest.writeString(this.pcGroupSmallHeadImgUrl);
        dest.writeInt(this.iScore);
    }

    protected GameRoomScoreInfo(Parcel in) {
        this.userName = in.readString();
        this.nickname = in.readString();
        this.smallHeadImgUrl = in.readString();
        this.pcGroupSmallHeadImgUrl = in.readString();
        this.iScore = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances and arrays of this
     * class.
     */
    public static final Parcelable.Creator<GameRoomScoreInfo> CREATOR = new Parcelable.Creator<GameRoomScoreInfo>() {
        @Override
        public GameRoomScoreInfo createFromParcel(Parcel source) {
            return new GameRoomScoreInfo(source);
        }

        @Override
        public GameRoomScoreInfo[] newArray(int size) {
            return new GameRoomScoreInfo[size];
        }
    };
}
