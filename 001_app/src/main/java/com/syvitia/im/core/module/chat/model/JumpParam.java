/*
 * Carries the title, text, image, external link, target page and parameters of a jump message, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with the same types. CREATOR rebuilds instances
 * from that stream.
 */
package com.syvitia.im.core.module.chat.model;

import java.util.ArrayList;
import android.os.Parcel;
import android.os.Parcelable;

public class JumpParam implements Parcelable {

    public String title;                    // 标题
    public String text;
    public String imgUrl;
    public String extenalUrl;    //	外部链接
    public String jumpPage;       //	相应页面
    public String jumpParam1;   //	相应参数
    public String jumpParam2;
    public String moreText;             //更多
    public String linkFlag;
    public String reportid;
    public String reportid2;
    public int guestshow;
    public ArrayList<String> jumpParam3;

    public JumpParam() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.imgUrl);
        dest.writeString(this.extenalUrl);
        dest.writeString(this.jumpPage);
        dest.writeString(this.jumpParam1);
        dest.writeString(this.jumpParam2);
        dest.writeString(this.moreText);
        dest.writeString(this.linkFlag);
        dest.writeString(this.reportid);
        dest.writeString(this.reportid2);
        dest.writeInt(this.guestshow);
        // The list is written last and read back last with createStringArrayList, which returns a
        // new ArrayList.
        dest.writeStringList(this.jumpParam3);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Inserting, removing or
     * reordering a field on one side only shifts every later value.
     */
    protected JumpParam(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.imgUrl = in.readString();
        this.extenalUrl = in.readString();
        this.jumpPage = in.readString();
        this.jumpParam1 = in.readString();
        this.jumpParam2 = in.readString();
        this.moreText = in.readString();
        this.linkFlag = in.readString();
        this.reportid = in.readString();
        this.reportid2 = in.readString();
        this.guestshow = in.readInt();
        this.jumpParam3 = in.createStringArrayList();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field for unmarshalling.
     */
    public static final Creator<JumpParam> CREATOR = new Creator<JumpParam>() {
        @Override
        public JumpParam createFromParcel(Parcel source) {
            return new JumpParam(source);
        }

        @Override
        public JumpParam[] newArray(int size) {
            return new JumpParam[size];
        }
    };
}
