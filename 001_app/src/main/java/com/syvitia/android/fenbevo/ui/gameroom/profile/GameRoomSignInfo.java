/*
 * Moves one member's sign-in entry (user name, nickname, two head image URLs and a day count)
 * across Parcel boundaries. writeToParcel and the Parcel constructor must use the same field
 * order, four strings and then a long, or values are read into the wrong fields.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class GameRoomSignInfo implements Parcelable {
    public String userName;
    public String nickname;
    public String smallHeadImgUrl;
    public String pcGroupSmallHeadImgUrl;
    public long iSignInDays;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.nickname);
        dest.writeString(this.smallHeadImgUrl);
        dest.writeString(this.pcGroupSmallHeadImgUrl);
        dest.writeLong(this.iSignInDays);
    }

    protected GameRoomSignInfo(Parcel in) {
        this.userName = in.readString();
        this.nickname = in.readString();
        this.smallHeadImgUrl = in.readString();
        this.pcGroupSmallHeadImgUrl = in.readString();
        this.iSignInDays = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<GameRoomSignInfo> CREATOR = new Parcelable.Creator<GameRoomSignInfo>() {
        @Override
        public GameRoomSignInfo createFromParcel(Parcel source) {
            return new GameRoomSignInfo(source);
        }

        @Override
        public GameRoomSignInfo[] newArray(int size) {
            return new GameRoomSignInfo[size];
        }
    };
}
