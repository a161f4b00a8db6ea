/*
 * Abstract image request keyed by a Uri wrapper. Subclasses receive the outcome through the
 * abstract a(Drawable, boolean, boolean, boolean). The two final a methods feed it: one with a
 * BitmapDrawable for a bitmap, the other with no drawable. b adds a weakly held ImageManager.a and
 * bases equality on it together with the key.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.ao;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public abstract class a {
    /**
     * Key of the request; b's hashCode and equals are built from it.
     */
    a_2 Vn;

    /**
     * Two keys are equal when their uri values pass v.equal, and they hash by uri alone.
     */
    static final class a_2 {
        public final Uri uri;

        public a_2(Uri uri) {
            this.uri = uri;
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{this.uri});
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            if (this == o) {
                return true;
            }
            return v.equal(((a_2) o).uri, this.uri);
        }
    }

    public static final class b extends a {
        /**
         * Held weakly, so equality depends on whether the referent is still reachable.
         */
        WeakReference<ImageManager.a> Vp;

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{this.Vn});
        }

        @Override
        protected final void a(Drawable drawable, boolean setFromMemory, boolean setImmediately, boolean loaded) {
            // The reference is always null here, so this throws NullPointerException.
            ((WeakReference) null).get();
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof b)) {
                return false;
            }
            if (this == o) {
                return true;
            }
            b weakImageHolder = (b) o;
            ImageManager.a manager = this.Vp == null ? null : this.Vp.get();
            ImageManager.a otherManager = weakImageHolder.Vp == null ? null : weakImageHolder.Vp.get();
            // True only when both referents are non-null, pass v.equal, and both Vn keys pass
            // v.equal; once either reference is cleared, two distinct b objects never compare
            // equal.
            return (otherManager == null || manager == null || !v.equal(otherManager, manager) || !v.equal(weakImageHolder.Vn, this.Vn)) ? false : true;
        }
    }

    protected abstract void a(Drawable drawable, boolean setFromMemory, boolean setImmediately, boolean loaded);

    /**
     * A non-null bitmap is wrapped using the context's resources and passed on with loaded true
     * and the other two flags false; a null bitmap throws IllegalArgumentException.
     */
    final void a(Context context, Bitmap bitmap, boolean setFromMemory) {
        if (bitmap != null) {
            a(new BitmapDrawable(context.getResources(), bitmap), false, false, true);
            return;
        }
        throw new IllegalArgumentException("null reference");
    }

    /**
     * Passes no drawable with all three flags false, whatever loadResult holds.
     */
    final void a(Context context, ao loadResult, boolean setFromMemory) {
        a(null, false, false, false);
    }
}
