/*
 * Keeps the GeTui push game ID in its own getui_push_message preferences store, written under the
 * key gameId through PrefsStore.putValue.
 */
package com.syvitia.sdk.push;

import android.content.Context;

import com.syvitia.util.PrefsStore;

/**
 * 个推推送的游戏 ID 存储
 */

public final class GetuiPushStorage {
    private PrefsStore storage;

    public GetuiPushStorage(Context context)
    {
        storage =  new PrefsStore(context, "getui_push_message");
    }

    public final synchronized void setGameId(String gameId) {
        storage.putValue("gameId", gameId);
    }
}
