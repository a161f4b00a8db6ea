/*
 * Maps a string key to a cache file and removes entries by key.
 */
package com.syvitia.im.core.listener;

import java.io.File;

public interface FileCache {
    File getCacheFile(String key);

    void remove(String key);
}
