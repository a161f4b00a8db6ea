/*
 * Builds SyncKey objects for sync requests from the per-user key rows in the database, the rows
 * that SyncDispatcher.saveSyncKey writes. SyncFlagMapping translates between the key numbers
 * carried in a SyncKey and the command ids stored in the rows. querySyncKeyInfos loads the current
 * account's rows for a set of command ids, and both builders turn those rows into KeyVal arrays. A
 * key that has no row is sent with value 0.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.SyncKeyInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 同步 KEY 相关的操作
 */
public final class SyncKeyFactory {

    /***
     * 获得同步所需的 SyncKey 对象
     * @return
     */
    public static SyncKey buildLocalSyncKey() {
        Integer[] keys = SyncFlagMapping.getKeys();
        Integer[] values = SyncFlagMapping.getValues();
        // The array is sized by the values but filled by index over the keys, so the two arrays
        // must have the same length and be aligned.
        KeyVal[] keyVals = new KeyVal[values.length];
        List<SyncKeyInfo> syncKeyInfos = querySyncKeyInfos(values);
        Map<Integer, Integer> valueToKeyMap = SyncFlagMapping.getValueToKeyMap();
        for (int i = 0; i < keys.length; i++) {
            keyVals[i] = new KeyVal();
            // Each row's command id is mapped back to a key number and compared with keys[i], so
            // rows can come back in any order from the query.
            for (SyncKeyInfo syncKeyInfo : syncKeyInfos) {
                Integer keyValue = valueToKeyMap.get(syncKeyInfo.getCmdId());
                if (keyValue != null && keyValue.equals(keys[i])) {
                    keyVals[i].iKey = keyValue.intValue();
                    keyVals[i].iVal = syncKeyInfo.getCurrKey();
                    break;
                }
            }
            // A key still holding 0 found no row and is sent as its own number with value 0. With
            // no account, or no stored rows, every key ends up at 0.
            if (keyVals[i].iKey == 0) {
                keyVals[i].iKey = keys[i].intValue();
                keyVals[i].iVal = 0;
            }
        }
        SyncKey syncKey = new SyncKey();
        syncKey.iKeyCount = keyVals.length;
        syncKey.ptKey = keyVals;
        return syncKey;
    }

    /***
     * 获得与指定标志匹配的同步数据所需的 SyncKey 对象
     * @return
     */
    public static SyncKey buildSyncKeyForAccount(long userId) {
        SyncKey syncKey = new SyncKey();
        List<Integer> cmdIds = new ArrayList<Integer>();
        List<Integer> flagIds = new ArrayList<Integer>();
        for (Map.Entry<Integer, Integer> entry : SyncFlagMapping.getKeyToValueMap().entrySet()) {
            Integer key = entry.getKey();
            Integer value = entry.getValue();
            // An entry is selected when its command id passes ValueUtils.hasFlag against the
            // argument.
            if (ValueUtils.hasFlag(value, userId)) {
                cmdIds.add(value);
                flagIds.add(key);
            }
        }
        List<SyncKeyInfo> keyInfos = querySyncKeyInfos(cmdIds.toArray(new Integer[cmdIds.size()]));
        // When any row exists, only stored rows are sent, in query order, and selected ids without
        // a row are left out. For example, 3 selected ids with 1 stored row give a 1-element
        // array. Only when no rows exist at all is every selected key sent with 0.
        if (!keyInfos.isEmpty()) {
            KeyVal[] keyVals = new KeyVal[keyInfos.size()];
            for (int i = 0; i < keyInfos.size(); i++) {
                SyncKeyInfo syncKeyInfo = keyInfos.get(i);
                keyVals[i] = new KeyVal();
                keyVals[i].iKey = (int) SyncFlagMapping.getValueToKeyMap().get(syncKeyInfo.getCmdId());
                keyVals[i].iVal = syncKeyInfo.getCurrKey();
            }
            syncKey.iKeyCount = keyVals.length;
            syncKey.ptKey = keyVals;
        } else {
            KeyVal[] keyVals = new KeyVal[flagIds.size()];
            for (int i = 0; i < flagIds.size(); i++) {
                Integer keyFlag = flagIds.get(i);
                keyVals[i] = new KeyVal();
                keyVals[i].iKey = keyFlag;
                keyVals[i].iVal = 0;
            }
            syncKey.iKeyCount = keyVals.length;
            syncKey.ptKey = keyVals;
        }
        return syncKey;
    }

    /***
     * 查询 KEY 相关的信息
     * @param keys
     * @return
     */
    public static List<SyncKeyInfo> querySyncKeyInfos(Integer[] keys) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (accountInfo == null) {
            // No current account yields an empty list, which callers treat as "no stored keys".
            return new ArrayList<SyncKeyInfo>(1);
        } else {
            QueryBuilder<SyncKeyInfo> qb = CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.queryBuilder();
            // The owner filter uses the account's help-info user id.
            Integer userId = accountInfo.getAccountHelpInfo().getUserId();
            // Both conditions apply together: rows must belong to this user and have one of the
            // given command ids.
            qb.where(SyncKeyInfoDao.Properties.UserId.eq(userId),
                    SyncKeyInfoDao.Properties.CmdId.in(Arrays.asList(keys)));
            return qb.build().list();
        }
    }

}
