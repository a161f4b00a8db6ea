/*
 * Parcelable creator for GroupActivityDataItemInfo: it rebuilds one item through the item's Parcel
 * constructor and allocates typed arrays of the requested size when Android unparcels them.
 */
package app.activity.union.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.activities.GroupActivityDataItemInfo;

/**
 * GroupActivityDataItemInfo Creator
 */
public final class GroupActivityDataItemInfoCreator implements Parcelable.Creator<GroupActivityDataItemInfo> {

    @Override
    public GroupActivityDataItemInfo createFromParcel(Parcel source) {
        return new GroupActivityDataItemInfo(source);
    }

    @Override
    public GroupActivityDataItemInfo[] newArray(int size) {
        return new GroupActivityDataItemInfo[size];
    }

}
