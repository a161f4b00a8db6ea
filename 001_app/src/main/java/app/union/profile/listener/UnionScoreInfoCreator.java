/*
 * Rebuilds UnionScoreInfo objects for Android's Parcelable mechanism, reading each one through its
 * Parcel constructor and allocating typed arrays.
 */
package app.union.profile.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;

public final class UnionScoreInfoCreator implements Parcelable.Creator<UnionScoreInfo> {

    @Override
    public UnionScoreInfo createFromParcel(Parcel source) {
        return new UnionScoreInfo(source);
    }

    @Override
    public UnionScoreInfo[] newArray(int size) {
        return new UnionScoreInfo[size];
    }
}
