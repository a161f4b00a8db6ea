/*
 * Parcelable holder for a jump type, a URL, a page id and two string parameters, so it can be
 * passed in intents or bundles.
 */
package com.syvitia.android.fenbevo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpParamBean implements Parcelable{
    public int jumpType;
    public String jumpUrl;
    public int jumpPageId;
    public String jumpParam1;
    public String jumpParam2;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(jumpType);
        parcel.writeString(jumpUrl);
        parcel.writeInt(jumpPageId);
        parcel.writeString(jumpParam1);
        parcel.writeString(jumpParam2);
    }

    public JumpParamBean() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, int, string,
     * string. A new field must go at the same position in both methods.
     */
    protected JumpParamBean(Parcel in) {
        jumpType = in.readInt();
        jumpUrl = in.readString();
        jumpPageId = in.readInt();
        jumpParam1 = in.readString();
        jumpParam2 = in.readString();
    }
    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<JumpParamBean> CREATOR = new Creator<JumpParamBean>() {
        @Override
        public JumpParamBean createFromParcel(Parcel in) {
            return new JumpParamBean(in);
        }

        @Override
        public JumpParamBean[] newArray(int size) {
            return new JumpParamBean[size];
        }
    };
}
