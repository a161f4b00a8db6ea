/*
 * Rebuilds UnionSignInfo objects from a Parcel for Android's Parcelable mechanism, delegating
 * reads to its Parcel constructor and allocating typed arrays.
 */
package app.union.profile.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;

public final class UnionSignInfoCreator implements Parcelable.Creator<UnionSignInfo> {
    @Override
    public UnionSignInfo createFromParcel(Parcel source) {
        return new UnionSignInfo(source);
    }

    @Override
    public UnionSignInfo[] newArray(int size) {
        return new UnionSignInfo[size];
    }
}
