/*
 * Parcelable.Creator for UserUnionInfo: createFromParcel delegates to UserUnionInfo's Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package app.profile.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.profile.UserUnionInfo;

public final class UserUnionInfoCreator implements Parcelable.Creator<UserUnionInfo> {
    @Override
    public UserUnionInfo createFromParcel(Parcel source) {
        return new UserUnionInfo(source);
    }

    @Override
    public UserUnionInfo[] newArray(int size) {
        return new UserUnionInfo[size];
    }
}
