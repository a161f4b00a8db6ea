/*
 * Callback that SkinManager invokes after it switches to the default skin or successfully loads a
 * skin.
 */
package com.syvitia.d.skin.listener;

public interface SkinChangeListener {
    void onSkinChanged();
}
