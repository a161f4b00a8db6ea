/*
 * Carries a set of public options between components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and CREATOR rebuilds an instance through that
 * constructor. A field added on one side must be added at the same position on the other, or every
 * later read returns the wrong value.
 */
package com.syvitia.android.gametalk.ui.sns.add.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.app.common.model.HtmlBean;

public class SNSAddParams implements Parcelable {

    /**
     * Values for mOpenType; OPEN_TYPE_DEF is also its default.
     */
    public static final int OPEN_TYPE_DEF = 0;
    public static final int OPEN_TYPE_IMG = 1;
    public static final int OPEN_TYPE_VIDEO = 2;

    public SnsAddAffiliationType mAffiliationType;
    public String mHtmlUrl;
    public String mHtmlTitle;
    public HtmlBean mHtmlBean;
    public boolean mIsExtShare = false;//是否外部分享
    public String mVideoPath;
    public String mEvrezaUrl;
    public boolean mIsExtUrl;
    public boolean mIsFromMain;
    public boolean mIsInsidePost;
    public String mExtContent;
    public String[] mExtImgArray;
    public String mActivitiesId;
    public String mActivitiesTitle;
    public int mVideoDuration;
    public long mActivitiesBeginTime;
    public int mOpenType = OPEN_TYPE_DEF;//0：打开动态，1：打开图片选择，2：打开视频录制
    public long mDefGameId;
    public String mChatRoomJson;
    public String mLiveJson;
    public String mNewsJson;
    public int mMomentType;
    public long mGameBelongId;
    public String mForwardMomentId;
    public String mTagId;
    public String mTagJson;
    public String mTagIcon;
    public String mUnionId;
    public SNSAddParams() {
    }

    protected SNSAddParams(Parcel in) {
        // The enum is stored by ordinal, so reordering SnsAddAffiliationType changes what a stored
        // int means, and an int outside values() throws ArrayIndexOutOfBoundsException.
        mAffiliationType = SnsAddAffiliationType.values()[in.readInt()];
        mHtmlTitle = in.readString();
        mHtmlUrl = in.readString();
        mHtmlBean = in.readParcelable(HtmlBean.class.getClassLoader());
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        mIsExtShare = in.readByte() != 0;
        mVideoPath = in.readString();
        mIsExtUrl = in.readByte() != 0;
        mIsFromMain = in.readByte() != 0;
        mIsInsidePost = in.readByte() != 0;
        mExtContent = in.readString();
        // Returns null when a null array was written.
        mExtImgArray = in.createStringArray();
        mActivitiesId = in.readString();
        mActivitiesTitle = in.readString();
        mActivitiesBeginTime = in.readLong();
        mOpenType = in.readInt();
        mDefGameId = in.readLong();

        mChatRoomJson = in.readString();
        mLiveJson = in.readString();
        mNewsJson = in.readString();
        mMomentType = in.readInt();
        mGameBelongId = in.readLong();
        mForwardMomentId = in.readString();
        mTagId = in.readString();
        mTagJson = in.readString();
        mTagIcon = in.readString();
        mUnionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mAffiliationType must be set first, because calling ordinal() on null throws, and a new
        // instance holds null.
        dest.writeInt(mAffiliationType.ordinal());
        dest.writeString(mHtmlTitle);
        dest.writeString(mHtmlUrl);
        dest.writeParcelable(mHtmlBean, flags);
        dest.writeByte((byte) (mIsExtShare ? 1 : 0));
        dest.writeString(mVideoPath);
        dest.writeByte((byte) (mIsExtUrl ? 1 : 0));
        dest.writeByte((byte) (mIsFromMain ? 1 : 0));
        dest.writeByte((byte) (mIsInsidePost ? 1 : 0));
        dest.writeString(mExtContent);
        dest.writeStringArray(mExtImgArray);
        dest.writeString(mActivitiesId);
        dest.writeString(mActivitiesTitle);
        dest.writeLong(mActivitiesBeginTime);
        dest.writeInt(mOpenType);
        dest.writeLong(mDefGameId);

        dest.writeString(mChatRoomJson);
        dest.writeString(mLiveJson);
        dest.writeString(mNewsJson);
        dest.writeInt(mMomentType);
        dest.writeLong(mGameBelongId);
        dest.writeString(mForwardMomentId);
        dest.writeString(mTagId);
        dest.writeString(mTagJson);
        dest.writeString(mTagIcon);
        dest.writeString(mUnionId);
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates the typed
     * array.
     */
    public static final Creator<SNSAddParams> CREATOR = new Creator<SNSAddParams>() {
        @Override
        public SNSAddParams createFromParcel(Parcel in) {
            return new SNSAddParams(in);
        }

        @Override
        public SNSAddParams[] newArray(int size) {
            return new SNSAddParams[size];
        }
    };
}
