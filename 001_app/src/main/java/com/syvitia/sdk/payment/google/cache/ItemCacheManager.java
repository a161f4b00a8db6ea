/*
 * Holds one process-wide list of game items behind a lazily created singleton, so payment code can
 * look items up later. A null or empty list passed to setItems is logged and ignored, so the
 * previous list is kept, and getItems returns null until a non-empty list has been set.
 */
package com.syvitia.sdk.payment.google.cache;

import android.util.Log;

import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.List;

public class ItemCacheManager {

    private static final String TAG = "CacheLoadingManager";

    private static ItemCacheManager instance;

    private List<IGGGameItem> items;

    private ItemCacheManager() {

    }

    public static synchronized ItemCacheManager getInstance() {
        if (instance == null) {
            instance = new ItemCacheManager();
        }

        return instance;
    }

    /**
     * 此方法会获取应用的商品信息
     */
    public List<IGGGameItem> getItems() {
        if (null == items || items.size() == 0) {
            Log.i(TAG, "load cache warning:list of item is null");
        }

        return items;
    }

    /**
     * 设置商品信息
     * 
     * @param items
     */
    public void setItems(List<IGGGameItem> items) {
        if (null == items || items.size() == 0) {
            Log.i(TAG, "load cache warning:list of item is null");
        } else {
            // The caller's list reference itself is stored.
            this.items = items;
        }
    }

}
