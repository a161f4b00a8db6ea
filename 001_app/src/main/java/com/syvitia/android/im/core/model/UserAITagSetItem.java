/*
 * Wraps one String key, null until set, and has no methods.
 */
package com.syvitia.android.im.core.model;

public class UserAITagSetItem {
    public String pcAITagKey;
}
