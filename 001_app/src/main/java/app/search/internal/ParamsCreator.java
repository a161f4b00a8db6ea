/*
 * Decodes a zzx from a safe-parcel stream. Field ids 1 to 8 map to score spec, start time, max
 * results, a string, filter spec, enabled flag, page offset and priority, which is the order the
 * zzx constructor takes. Fields are matched by id, so their order in the parcel does not matter,
 * and unknown ids are skipped.
 */
package app.search.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.icing.zzg;
import com.google.android.gms.internal.icing.zzj;
import com.google.android.gms.internal.icing.zzx;

public final class ParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields keep these defaults: priority, maxResults and startTime 0, pageOffset -1,
        // enabled false, and every object null.
        int priority = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        int pageOffset = -1;
        long startTime = 0;
        String str = null;
        zzg filterSpec = null;
        zzj scoreSpec = null;
        int maxResults = 0;
        // The end position comes from the object header; each field header carries an id and a
        // size, which lets skipUnknownField jump past fields this creator does not use.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Nested specs are decoded by their own CREATOR, which consumes exactly the
                    // bytes of that field.
                    scoreSpec = SafeParcelReader.createParcelable(parcel, header, zzj.CREATOR);
                    break;
                case 2:
                    startTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    maxResults = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    filterSpec = SafeParcelReader.createParcelable(parcel, header, zzg.CREATOR);
                    break;
                case 6:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    pageOffset = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the position is not exactly at end, so a malformed object cannot leave the
        // parcel misaligned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // For example, a parcel carrying only field 3 = 10 and field 8 = 2 yields maxResults 10
        // and priority 2, with pageOffset -1, startTime 0 and both specs null.
        return new zzx(scoreSpec, startTime, maxResults, str, filterSpec, enabled, pageOffset, priority);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzx[size];
    }
}
