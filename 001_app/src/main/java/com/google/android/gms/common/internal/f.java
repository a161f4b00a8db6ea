/*
 * Gathers a client's settings: account, requested scopes, per-API optional settings, package and
 * class names, and bn options. The constructor replaces a null scope set or map with an empty one
 * and wraps the scopes read-only. It also precomputes VM as the union of the requested scopes and
 * every map entry's Su set.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.bn;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class f {
    public Integer VQ;
    public final Account Qo;
    public final Set<Scope> VM;
    final String Ui;
    public final String Uh;
    public final Set<Scope> Uf;
    private final int VO;
    private final View VP;
    public final bn Ur;
    public final Map<com.google.android.gms.common.api.a<?>, a> VN;

    public static final class a {
        public Set<Scope> Su;
        public boolean VR;
    }

    public f(Account account, Set<Scope> set, Map<com.google.android.gms.common.api.a<?>, a> map, int i, View view, String realClientPackageName, String realClientClassName, bn options) {
        HashSet hashSet;
        // unmodifiableSet wraps rather than copies, so later changes to the caller's set appear in
        // Uf. VM is built from a separate HashSet and does not follow them.
        this.Uf = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.VN = map == null ? Collections.EMPTY_MAP : map;
        this.Qo = account;
        this.VP = null;
        this.VO = 0;
        this.Uh = realClientPackageName;
        this.Ui = realClientClassName;
        this.Ur = options;
        // All scopes: the requested ones plus those of every optional API
        hashSet = new HashSet(this.Uf);
        for (a optionalApiSettings : this.VN.values()) {
            hashSet.addAll(optionalApiSettings.Su);
        }
        this.VM = Collections.unmodifiableSet(hashSet);
    }
}
