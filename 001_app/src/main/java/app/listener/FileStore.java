/*
 * Contract to put or remove a cache entry by string using a Context, and to fetch a File by hash.
 */
package app.listener;

import android.content.Context;

import java.io.File;

public interface FileStore
{
    void putCache(Context context, String s);

    void removeCache(Context context, String s);

    File get(String hash);
}
