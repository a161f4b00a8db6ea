/*
 * Wraps one String in an Android Parcelable; writeToParcel writes the single field, and the Parcel
 * constructor reads it back through CREATOR in the same order.
 */
package com.syvitia.livecore.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可序列化的字符串包装类。
 */
public class StringBuff implements Parcelable {
    public String Buff;

    @Override
    public String toString() {
        return Buff;
    }

    /**
     * 创建一个StringBuff实例并赋予字符串值。
     *
     * @param str
     *            字符串，为null时使用空串
     * @return StringBuff实例
     */
    public final static StringBuff newString(String str) {
        StringBuff mor = new StringBuff();
        // Null becomes an empty string only on this path; the public no-arg constructor and a
        // parcel holding null still leave Buff null, so toString can return null.
        mor.Buff = str != null ? str : "";
        return mor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(Buff);
    }

    public static final Parcelable.Creator<StringBuff> CREATOR = new Parcelable.Creator<StringBuff>() {
        public StringBuff createFromParcel(Parcel in) {
            return new StringBuff(in);
        }

        public StringBuff[] newArray(int size) {
            return new StringBuff[size];
        }
    };

    public StringBuff() {
    }

    protected StringBuff(Parcel in) {
        Buff = in.readString();
    }
}
