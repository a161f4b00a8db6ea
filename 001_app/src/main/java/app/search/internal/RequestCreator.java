/*
 * Decodes a zzs from a safe-parcel stream. Ids 1, 2, 6 and 11 are strings, 3 and 5 are booleans, 4
 * is an int, 7 is a typed zzn array, and 12 is a nested zzv read by its own creator. Ids 8 to 10,
 * and any others, are skipped. Values are passed to the zzs constructor in ascending id order.
 */
package app.search.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.icing.zzn;
import com.google.android.gms.internal.icing.zzs;
import com.google.android.gms.internal.icing.zzv;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        zzn[] zznArr = null;
        String str4 = null;
        zzv config = null;
        boolean secondFlag = false;
        // intValue defaults to 1, not 0, when field 4 is absent; both booleans default to false
        // and every reference to null.
        int intValue = 1;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    zznArr = SafeParcelReader.createTypedArray(parcel, header, zzn.CREATOR);
                    break;
                case 11:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    config = SafeParcelReader.createParcelable(parcel, header, zzv.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // firstFlag comes from id 3 and secondFlag from id 5, and they must keep these positions:
        // swapping them would silently exchange the two booleans. A parcel with only fields 1 and
        // 12 gives intValue 1, both flags false, and str2, str3, str4 and the array all null.
        return new zzs(str, str2, firstFlag, intValue, secondFlag, str3, zznArr, str4, config);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
