/*
 * Typed variant of the batch setting sync callback. On result code 0, type 18 routes the ids and
 * values to SettingSync.updateExtendedFlags, which takes no message, and every other type goes to
 * applyItems. The base ResultCodeCallback then handles the response in every case, including
 * failures, so local updates happen before it and only on success.
 */
package app.game.storage;

import com.syvitia.android.im.core.response.BatchSyncSettingResponse;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

public class TypedSyncSettingCallback extends ResultCodeCallback<BatchSyncSettingResponse>
{
    public final SettingSync settingSync;
    public final int[] settingIds;
    public final int[] settingValues;
    public final int type;

    public TypedSyncSettingCallback(final SettingSync settingSync, final CacheHolder cacheHolder, final int type, final int[] settingIds, final int[] settingValues) {
        super(cacheHolder);
        this.settingSync = settingSync;
        this.type = type;
        this.settingIds = settingIds;
        this.settingValues = settingValues;
    }

    @Override
    public void onResponse(final int code, final String msg, final int extraCode, final BatchSyncSettingResponse batchSyncSettingResponse) {
        if (code == 0) {
            if (this.type == 18) {
                this.settingSync.updateExtendedFlags(code, this.settingIds, this.settingValues);
            }
            else {
                this.settingSync.applyItems(code, msg, this.settingIds, this.settingValues);
            }
        }
        super.onResponse(code, msg, extraCode, batchSyncSettingResponse);
    }
}
