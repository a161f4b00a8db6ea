/*
 * Response callback for a batch setting sync. On result code 0 it asks SettingSync to apply the
 * setting ids and values it was built with, then always hands the response to the
 * ResultCodeCallback base, which received the cache holder at construction. Any nonzero code skips
 * the local apply.
 */
package app.game.storage;

import com.syvitia.android.im.core.response.BatchSyncSettingResponse;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

public class SyncSettingCallback extends ResultCodeCallback<BatchSyncSettingResponse>
{
    public final SettingSync settingSync;
    public final int[] settingIds;
    public final int[] settingValues;

    public SyncSettingCallback(final SettingSync settingSync, final CacheHolder cacheHolder, final int[] settingIds, final int[] settingValues) {
        super(cacheHolder);
        this.settingSync = settingSync;
        this.settingIds = settingIds;
        this.settingValues = settingValues;
    }

    @Override
    public void onResponse(final int code, final String msg, final int extraCode, final BatchSyncSettingResponse batchSyncSettingResponse) {
        if (code == 0) {
            this.settingSync.applyItems(code, msg, this.settingIds, this.settingValues);
        }
        super.onResponse(code, msg, extraCode, batchSyncSettingResponse);
    }

}
