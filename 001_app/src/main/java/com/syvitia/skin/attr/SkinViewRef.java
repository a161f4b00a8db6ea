/*
 * Weak reference to a view that captures its hashCode at construction, so the hash stays stable
 * after the view is collected; equals compares against the referent.
 */
package com.syvitia.skin.attr;

import java.lang.ref.WeakReference;

public final class SkinViewRef<T> extends WeakReference<T> {

    private int viewHashCode;

    public SkinViewRef(T view) {
        super(view);
        if (view != null) {
            viewHashCode = view.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o != null && o.equals(get()));
    }

    @Override
    public int hashCode() {
        return viewHashCode != 0 ? viewHashCode : super.hashCode();
    }
}
