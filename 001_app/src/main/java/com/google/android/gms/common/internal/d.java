/*
 * Writes and reads ValidateAccountRequest as numbered fields. zza writes six fields between the
 * start position from a.w and the a.x call that receives it. zzas reads one header at a time up to
 * the end position from zza.b, dispatching on the field id and keeping the last value seen for
 * each id. createFromParcel and newArray are the Parcelable.Creator entry points and forward to
 * zzas and zzcb.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class d implements Parcelable.Creator {
    static void zza(ValidateAccountRequest validateAccountRequest, Parcel parcel, int i) {
        // Field ids 1 to 6 here must match the case labels in zzas, or values are read into the
        // wrong fields or skipped.
        int start = com.google.android.gms.common.internal.safeparcel.a.w(parcel, 20293);
        com.google.android.gms.common.internal.safeparcel.a.c(parcel, 1, validateAccountRequest.mVersionCode);
        com.google.android.gms.common.internal.safeparcel.a.c(parcel, 2, validateAccountRequest.VI);
        com.google.android.gms.common.internal.safeparcel.a.a(parcel, 3, validateAccountRequest.Vo, false);
        com.google.android.gms.common.internal.safeparcel.a.a(parcel, 4, validateAccountRequest.TX, i, false);
        com.google.android.gms.common.internal.safeparcel.a.a(parcel, 5, validateAccountRequest.VJ, false);
        com.google.android.gms.common.internal.safeparcel.a.a(parcel, 6, validateAccountRequest.Rb, false);
        com.google.android.gms.common.internal.safeparcel.a.x(parcel, start);
    }

    public final ValidateAccountRequest zzas(Parcel parcel) {
        int end = zza.b(parcel);
        String str = null;
        Bundle bundle = null;
        Scope[] scopeArr = null;
        IBinder iBinder = null;
        // Fields missing from the parcel keep these defaults: 0 for both ints and null for the
        // rest.
        int clientVersionCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    versionCode = zza.e(parcel, readInt);
                    break;
                case 2:
                    clientVersionCode = zza.e(parcel, readInt);
                    break;
                case 3:
                    iBinder = zza.m(parcel, readInt);
                    break;
                case 4:
                    scopeArr = zza.b(parcel, readInt, Scope.CREATOR);
                    break;
                case 5:
                    bundle = zza.n(parcel, readInt);
                    break;
                case 6:
                    str = zza.l(parcel, readInt);
                    break;
                default:
                    // Unknown ids are passed to zza.b with their header, and the loop carries on
                    // with the next field.
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // The loop only stops at or past end, so landing beyond it means a field ran over. In that
        // case zza.zza_2 is thrown with end in the message.
        if (parcel.dataPosition() == end) {
            return new ValidateAccountRequest(versionCode, clientVersionCode, iBinder, scopeArr, bundle, str);
        }
        throw new zza.zza_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return zzas(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return zzcb(i);
    }

    /**
     * Only allocates an array of nulls of length i; a negative i throws
     * NegativeArraySizeException.
     */
    public final ValidateAccountRequest[] zzcb(int i) {
        return new ValidateAccountRequest[i];
    }
}
