/*
 * Wraps one String group id, null until set.
 */
package com.syvitia.android.im.core.model;

public class SnsGroup {
    public String llGroupId;
}
