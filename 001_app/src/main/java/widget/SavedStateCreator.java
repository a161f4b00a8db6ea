/*
 * Parcelable creator for the staggered grid layout manager's saved state. It rebuilds the state
 * through its Parcel constructor and allocates all-null arrays of the requested size.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.StaggeredGridLayoutManager;

public final class SavedStateCreator implements Parcelable.Creator<StaggeredGridLayoutManager.SavedState> {

	@Override
	public StaggeredGridLayoutManager.SavedState createFromParcel(Parcel parcel) {
		return new StaggeredGridLayoutManager.SavedState(parcel);
	}

	@Override
	public StaggeredGridLayoutManager.SavedState[] newArray(int size) {
		return new StaggeredGridLayoutManager.SavedState[ size];
	}

}
