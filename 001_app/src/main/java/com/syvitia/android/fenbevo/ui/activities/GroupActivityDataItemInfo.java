/*
 * Passes one record of three strings and two longs between Android components by flattening it
 * into a Parcel. writeToParcel and the Parcel constructor are a matched pair, and CREATOR lets the
 * platform rebuild instances and arrays from that stream.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupActivityDataItemInfo implements Parcelable {

    public String tUserName;

    public String tNickName;

    public Long joinTime;

    public String tSmallHeadImg;

    public long iJoinCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tUserName);
        dest.writeString(this.tNickName);
        // joinTime is a boxed Long that is unboxed here, so it must be non-null before the object
        // is written.
        dest.writeLong(this.joinTime);
        dest.writeString(this.tSmallHeadImg);
        dest.writeLong(this.iJoinCount);
    }

    public GroupActivityDataItemInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them. A Parcel stores no field
        // names, so reordering either side would assign values to the wrong fields.
        this.tUserName = in.readString();
        this.tNickName = in.readString();
        this.joinTime = in.readLong();
        this.tSmallHeadImg = in.readString();
        this.iJoinCount = in.readLong();
    }

    public static final Parcelable.Creator<GroupActivityDataItemInfo> CREATOR = new Parcelable.Creator<GroupActivityDataItemInfo>() {
        @Override
        public GroupActivityDataItemInfo createFromParcel(Parcel source) {
            return new GroupActivityDataItemInfo(source);
        }

        @Override
        public GroupActivityDataItemInfo[] newArray(int size) {
            return new GroupActivityDataItemInfo[size];
        }
    };
}
