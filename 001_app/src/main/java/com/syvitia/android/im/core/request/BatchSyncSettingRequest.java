/*
 * Syncs a batch of setting pairs, sent with the pair count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SettingPair;

public class BatchSyncSettingRequest extends Request {
    public long iCount;
    public SettingPair[] ptSettingList;
}
