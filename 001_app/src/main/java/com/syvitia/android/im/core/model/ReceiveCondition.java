/*
 * Wraps a single long, which is 0 until set.
 */
package com.syvitia.android.im.core.model;

public class ReceiveCondition {
    public long iSignInDaysLimit;
}
