/*
 * Weak reference whose hash is copied from the referent at construction, so the hash stays stable
 * after the referent is collected.
 */
package newskin.attr;

import java.lang.ref.WeakReference;

/**
 * 实现的功能是：hashCode取自被引用对象的弱引用
 */
public class HashedWeakRef<T> extends WeakReference<T> {
    public int hashCode;

    public HashedWeakRef(T object) {
        super(object);
        if (object != null) {
            hashCode = object.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.equals(get());

    }

    @Override
    public int hashCode() {
        // Zero means there was no referent, or the referent hashed to zero, so the reference's own
        // identity hash is used instead.
        return hashCode == 0 ? super.hashCode() : hashCode;
    }
}
