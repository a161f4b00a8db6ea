/*
 * Builds SyncKey objects from the sync keys stored per user in the SyncKeyInfo table, the table
 * that SyncFactory.saveSyncKeys fills. FlagMapping links each protocol key (iKey) to the cmdId
 * stored in the table. loadSyncKeyInfos queries the current account's rows for a set of cmdIds,
 * and the builders turn those rows back into KeyVal entries. Where a builder fills in keys that
 * have no stored row, it gives them the value 0.
 */
package app.im.sync;

import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.im.core.dao.SyncKeyInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.chat.room.ConvertUtil;
import app.resources.strings.CoreHolder;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SyncKeyUtil {

    public static int[] N2A_GetLastCurrSyncKey(int[] data) {
        return getCurrentKeys(data);
    }

    public static SyncKey buildLocalSyncKey() {
        Integer[] nKeys = FlagMapping.getKeys();
        Integer[] nValues = FlagMapping.getValues();

        // The array is sized by the value list but filled by the key list, so both FlagMapping
        // lists must have the same length.
        KeyVal[] keyval = new KeyVal[nValues.length];

        List<SyncKeyInfo> load = loadSyncKeyInfos(nValues);
        Map<Integer, Integer> valueToKey = FlagMapping.getValueToKey();
        for (int i = 0; i < nKeys.length; i++) {
            keyval[i] = new KeyVal();
            // For each key, the first stored row whose cmdId maps back to that key supplies its
            // value.
            for(SyncKeyInfo info : load) {
                Integer keyMap = valueToKey.get(info.getCmdId());
                if(keyMap != null && keyMap.equals(nKeys[i])) {
                    keyval[i].iKey = keyMap;
                    keyval[i].iVal = info.getCurrKey();
                    break;
                }
            }

            // iKey still 0 means no row matched, so the key is sent with value 0.
            if (keyval[i].iKey == 0) {
                keyval[i].iKey = nKeys[i];
                keyval[i].iVal = 0;
            }
        }

        SyncKey key = new SyncKey();
        key.iKeyCount = keyval.length;
        key.ptKey = keyval;
        return key;
    }

    public static List<SyncKeyInfo> loadSyncKeyInfos(Integer[] nValues) {
        AccountInfo currentAccount = CoreHolder.getOrCreate().getAccountModule().getCurrentAccount();
        // With no current account the result is an empty list, which the builders treat as nothing
        // stored.
        if(currentAccount == null) {
            return new ArrayList<>(1);
        }

        QueryBuilder<SyncKeyInfo> where = CoreHolder.getOrCreate().getDbModule().getSysDao().getSyncKeyInfoDao().queryBuilder();
        // Rows are filtered by this account's user id and by cmdId being one of nValues.
        Integer iUserId = currentAccount.getAccountHelpInfo().getUserId();
        where.where(SyncKeyInfoDao.Properties.UserId.eq(iUserId),
                new WhereCondition[]{SyncKeyInfoDao.Properties.CmdId.in(Arrays.asList(nValues))});
        return where.list();
    }

    public static int[] getCurrentKeys(int[] data) {
        Integer[] nValues = new Integer[data.length];
        for (int i = 0; i < nValues.length; i++) {
            nValues[i] = data[i];
        }

        List<SyncKeyInfo> load = loadSyncKeyInfos(nValues);
        // With no rows the result holds one zero per requested cmdId.
        if(load == null || load.isEmpty()) {
            return new int[nValues.length];
        }

        // Otherwise there is one entry per stored row, in query order, not one per request: asking
        // for three cmdIds with one stored row returns a single value.
        int[] keys = new int[load.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = load.get(i).getCurrKey();
        }

        return keys;
    }

    /**
     * 根据通知推送来的标记，拉取对应的方法
     */
    public static SyncKey buildSyncKeyForSelector(long selector) {

        SyncKey syncKey = new SyncKey();
        List<Integer> values= new ArrayList<>();
        List<Integer> cmdIds = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : FlagMapping.getKeyToValue().entrySet()) {
            Integer cmd = e.getKey();
            Integer value = e.getValue();
            // Selects the FlagMapping entries whose stored cmdId hasFlag reports as set in
            // selector; ContentSyncManager passes 256.
            if (ConvertUtil.hasFlag(value, selector)) {
                values.add(value);
                cmdIds.add(cmd);
            }
        }

        List<SyncKeyInfo> load = loadSyncKeyInfos(values.toArray(new Integer[values.size()]));
        KeyVal[] keyval = null;
        // When nothing is stored, every selected key is sent with value 0.
        if(load.isEmpty()) {
            keyval = new KeyVal[cmdIds.size()];
            for (int i = 0; i < cmdIds.size(); i++) {
                Integer cmdId = cmdIds.get(i);
                keyval[i] = new KeyVal();
                keyval[i].iKey = cmdId;
                keyval[i].iVal = 0;
            }

        }else {
            // When some rows exist, only those keys are sent; selected keys without a row are left
            // out, not zero-filled.
            keyval = new KeyVal[load.size()];
            for (int i = 0; i < load.size(); i++) {
                SyncKeyInfo syncKeyInfo = load.get(i);
                keyval[i] = new KeyVal();
                keyval[i].iKey = FlagMapping.getValueToKey().get(syncKeyInfo.getCmdId());
                keyval[i].iVal = syncKeyInfo.getCurrKey();
            }
        }

        syncKey.iKeyCount = keyval.length;
        syncKey.ptKey = keyval;
        return syncKey;
    }
}
