/*
 * Defers skin application: while hasPendingChanges or suspended is set, applyChanges does nothing.
 * applyPending then clears both flags, binds the SkinManager singleton with setSkin and calls
 * apply. clearSkin asks a non-null delegate to clean up detached entries.
 */
package app.bubble;

import android.view.LayoutInflater;

import app.skin.core.SkinManager;
import app.skin.core.SkinResourceHolder;
import com.syvitia.d.skin.resource.SkinInflater;

import java.lang.ref.SoftReference;

public class PendingViewBuilder extends SkinInflater {

    private SoftReference<SkinResourceHolder> cachedHolder = new SoftReference<>(null);
    boolean hasPendingChanges = false;
    boolean suspended = false;

    public PendingViewBuilder(LayoutInflater inflater) {
        super(inflater);
    }

    public static PendingViewBuilder create(LayoutInflater inflater) {
        return new PendingViewBuilder(inflater);
    }

    public void applyPending() {
        if (hasPendingChanges || suspended) {
            hasPendingChanges = false;
            suspended = false;

            setSkin(SkinManager.getInstance());
            apply();
        }
    }

    @Override
    public void applyChanges() {
        // Returning here is what holds the work back; applyPending is the call that performs it
        // later.
        if (hasPendingChanges || suspended) {
            return;
        }

        super.applyChanges();
    }

    @Override
    public void clearSkin() {
        if (delegate != null) {
            delegate.cleanupDetached();
        }
    }
}
