/*
 * Rebuilds WebImage objects from a Parcel and writes them back. zzal reads tagged fields up to the
 * end position obtained from zza.b. zza writes fields under the same ids, 1 to 4, so the ids must
 * stay matched between the two methods.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class b implements Parcelable.Creator {
    public final WebImage zzal(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0 for the ints and null for the uri.
        int width = 0;
        int end = zza.b(parcel);
        Uri uri = null;
        int versionCode = 0;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is kept in the low 16 bits of the header.
            switch (0xffff & header) {
                // Ids 1 to 4 fill versionCode, uri, width and height; a repeated id keeps the last
                // value read.
                case 1:
                    versionCode = zza.e(parcel, header);
                    break;
                case 2:
                    uri = zza.a(parcel, header, Uri.CREATOR);
                    break;
                case 3:
                    width = zza.e(parcel, header);
                    break;
                case 4:
                    height = zza.e(parcel, header);
                    break;
                // Any other id is handed to zza.b along with its header.
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // The loop leaves the position at or past end; landing past it throws zza.zza_2, whose
        // message includes end.
        if (parcel.dataPosition() == end) {
            return new WebImage(versionCode, uri, width, height);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new zza.zza_2(stringBuilder.toString(), parcel);
    }

    static void zza(WebImage image, Parcel parcel, int flags) {
        // The value w returns is passed to x after all four fields are written.
        int start = com.google.android.gms.common.internal.safeparcel.a.w(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.a.c(parcel, 1, image.mVersionCode);
        com.google.android.gms.common.internal.safeparcel.a.a(parcel, 2, image.Vm, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.c(parcel, 3, image.zzov);
        com.google.android.gms.common.internal.safeparcel.a.c(parcel, 4, image.zzow);
        com.google.android.gms.common.internal.safeparcel.a.x(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zzal(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return zzbO(size);
    }

    public final WebImage[] zzbO(int size) {
        return new WebImage[size];
    }
}
