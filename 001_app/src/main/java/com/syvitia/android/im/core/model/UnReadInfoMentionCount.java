/*
 * A count and a type, both longs that start at 0.
 */
package com.syvitia.android.im.core.model;

public class UnReadInfoMentionCount {
    public long iCount;
    public long iType;
}
