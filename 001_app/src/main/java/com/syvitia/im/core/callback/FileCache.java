/*
 * Declares cache operations keyed by a URI string: lookup, saving and removal.
 */
package com.syvitia.im.core.callback;

import java.io.File;

public interface FileCache {

    File getCacheFile(String uri);
    
    void saveToCache(String uri);
    
    void remove(String uri);
    
}
