/*
 * A long count at 0 and a tag JSON wrapper built at construction.
 */
package com.syvitia.android.im.core.model;

public class TopicItem {
    public long iActNum;
    public SKBuiltinString_t tTagJson = new SKBuiltinString_t();
}
