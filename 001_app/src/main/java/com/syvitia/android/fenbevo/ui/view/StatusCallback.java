/*
 * A callback pair for a status code change and a retry request.
 */
package com.syvitia.android.fenbevo.ui.view;

public interface StatusCallback {

    public void onStatusChanged(int status);

    public void onRetry();
}
