/*
 * Declares an abstract SafeParcelable base with three static fields and one per-instance flag, and
 * no methods of its own.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class DowngradeableSafeParcel implements SafeParcelable {
    private static final Object Vq = new Object();
    private static ClassLoader Vr = null;
    private static Integer Vs = null;
    private boolean Vt = false;
}
