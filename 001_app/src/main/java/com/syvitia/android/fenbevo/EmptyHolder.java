package com.syvitia.android.fenbevo;

/**
 * Empty class referenced by the crash report configuration.
 */
public final class EmptyHolder {
}
