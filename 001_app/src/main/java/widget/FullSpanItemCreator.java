/*
 * Parcelable creator for the staggered grid's full-span lookup items. createFromParcel passes the
 * parcel to the item's Parcel constructor, and newArray allocates an all-null typed array of the
 * requested size.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.StaggeredGridLayoutManager;

public final class FullSpanItemCreator implements Parcelable.Creator<StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem> {

	@Override
	public StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem createFromParcel(Parcel parcel) {
		return new StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem(parcel);
	}

	@Override
	public StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem[] newArray(int size) {
		return new StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem[ size];
	}

}
