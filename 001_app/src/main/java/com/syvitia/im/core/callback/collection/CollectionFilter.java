package com.syvitia.im.core.callback.collection;

/**
 * Returns true to keep an entry, judged by its type, data and level.
 */
public interface CollectionFilter {
    
    boolean isFiltered(int type, String data, int level);
}
