/*
 * Load progress callbacks: onStart runs before loading, then either onSuccess or onFailure runs on
 * completion.
 */
package com.syvitia.d.skin.listener;

public interface SkinLoadListener {
    void onStart();

    void onSuccess();

    void onFailure();
}
