/*
 * Exposes the delegate obtained by c.jv as the public field aiu.
 */
package com.google.android.gms.maps;

public final class h {
    public final com.google.android.gms.maps.a.j aiu;

    h(com.google.android.gms.maps.a.j delegate) {
        this.aiu = delegate;
    }
}
