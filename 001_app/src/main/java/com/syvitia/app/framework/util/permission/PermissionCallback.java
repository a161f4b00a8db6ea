package com.syvitia.app.framework.util.permission;

/**
 * Result of a PermissionManager request: every permission granted, or the first one denied.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
