/*
 * Recreates ParcelImpl objects through their Parcel constructor and allocates typed arrays of the
 * requested size for the framework.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelImplCreator implements Parcelable.Creator<ParcelImpl> {

	@Override
	public ParcelImpl createFromParcel(Parcel parcel) {
		return new ParcelImpl(parcel);
	}

	@Override
	public ParcelImpl[] newArray(int size) {
		return new ParcelImpl[ size];
	}

}
