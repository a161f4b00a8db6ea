/*
 * Decodes a zzp from a safe-parcel stream that holds a Status under id 1, a list of zzx built by
 * zzx.CREATOR under id 2, and a string array under id 3. Any of the three that is absent stays
 * null, and all other ids are skipped.
 */
package app.search.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.icing.zzp;
import com.google.android.gms.internal.icing.zzx;

import java.util.ArrayList;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] strArr = null;
        ArrayList arrayList = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zzx.CREATOR);
                    break;
                case 3:
                    strArr = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop stopped anywhere other than the object's end, which keeps the parcel
        // aligned for whatever the caller reads next.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order; nothing here checks that status or the list was
        // actually present.
        return new zzp(status, arrayList, strArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzp[size];
    }
}
