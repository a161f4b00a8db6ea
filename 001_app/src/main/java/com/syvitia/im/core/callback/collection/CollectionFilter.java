package com.syvitia.im.core.callback.collection;

/**
 * Returns true to hold an event back from the listeners, judged by its type, data and level.
 */
public interface CollectionFilter {
    
    boolean isFiltered(int type, String data, int level);
}
