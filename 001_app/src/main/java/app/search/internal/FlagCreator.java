/*
 * Rebuilds a zzv from a safe-parcel stream whose only known field is a boolean with id 1. Headers
 * are read until the object's end position, and every other id is skipped. If field 1 is absent,
 * the flag stays false.
 */
package app.search.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.icing.zzv;

public final class FlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the object's end, so a truncated or overrun
        // object is not read out of alignment.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzv(flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }
}
