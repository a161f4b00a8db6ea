/*
 * Holds callback interfaces used by the gift screens.
 */
package com.syvitia.android.fenbevo.ui.norberia;

public final class NorbeRiaCallbacks {

    public interface CopyCallback {

        void onCopied();
    }
}
