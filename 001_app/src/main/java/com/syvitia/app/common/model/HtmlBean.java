/*
 * Holds the data for a web page or shared link, such as title, description, images, video and
 * target url. It is Parcelable so Android can pass it between components in Intents or Bundles.
 * The Parcel constructor and writeToParcel must read and write the fields in one shared order.
 */
package com.syvitia.app.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HtmlBean implements Parcelable {
    public String title;
    public String desc;
    public String firstImgURL;
    public String videoUrl;
    public List<String> imgUrlList;
    //跳转地址
    public String url;

    public String host;
    //提示文字
    public String jumpTxt;
    //通知内容
    public String notifyContent;
    public int disableMore;
    //上报参数
    public String reportid;
    //是否是分享的链接
    public int isShareUrl;

    public HtmlBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from declaration order (host
     * comes before url). A new field must be added at the same position in both methods.
     */
    protected HtmlBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        firstImgURL = in.readString();
        host = in.readString();
        jumpTxt = in.readString();
        notifyContent = in.readString();
        disableMore = in.readInt();
        reportid = in.readString();
        url = in.readString();
        isShareUrl=in.readInt();
        videoUrl = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        imgUrlList = in.createStringArrayList();
    }

    public static final Creator<HtmlBean> CREATOR = new Creator<HtmlBean>() {
        @Override
        public HtmlBean createFromParcel(Parcel in) {
            return new HtmlBean(in);
        }

        @Override
        public HtmlBean[] newArray(int size) {
            return new HtmlBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(firstImgURL);
        dest.writeString(host);
        dest.writeString(jumpTxt);
        dest.writeString(notifyContent);
        dest.writeInt(disableMore);
        dest.writeString(reportid);
        dest.writeString(url);
        dest.writeInt(isShareUrl);
        dest.writeString(videoUrl);
        dest.writeStringList(imgUrlList);
    }
}
