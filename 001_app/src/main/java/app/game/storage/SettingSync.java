/*
 * Keeps the signed-in account's switchStatus bit mask in step with settings sent to the server.
 * syncSettings and syncSetting build a BatchSyncSetting request of key/value pairs and send it
 * with a callback that holds the same arrays. applyItems turns each known key into one bit of
 * switchStatus through updateSwitchBit. updateExtendedFlags sets a group of three bits from the
 * sum of the values. Each mask change is saved with update() and followed by refreshAccount(), and
 * nothing is changed when the result code is nonzero or no account is current.
 */
package app.game.storage;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SettingPair;
import com.syvitia.android.im.core.request.BatchSyncSettingRequest;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.callback.stub.EmptyCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;

/**
 * 设置同步
 */
public class SettingSync extends CallbackPresenter<EmptyCallback> {
    
    /**
     * Sets bit when value is exactly 1 and clears it for any other value; for example, mask 5 with
     * bit 2 and value 1 becomes 7, and mask 5 with bit 4 and value 0 becomes 1.
     */
    public final void updateSwitchBit(int result, long bit, long value) {
        if (result != 0) {
            return;
        }

        long switchStatus;
        AccountInfo accountInfo = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        if (accountInfo == null) {
            return;
        }

        // A null stored mask is treated as all bits off.
        if (accountInfo.getSwitchStatus() == null) {
            switchStatus = 0;
        } else {
            switchStatus = accountInfo.getSwitchStatus();
        }

        // 设置
        if (value == 1) {
            accountInfo.setSwitchStatus(switchStatus | bit);
        } else {
            accountInfo.setSwitchStatus((switchStatus) & (~bit));
        }

        accountInfo.update();

        CoreProvider.getInstance().getCommandQueue().refreshAccount();
    }

    /**
     * 上传设置的 key 和 value
     * @param iKeyArray 设置的 key
     * @param iValueArray 对应 key 的 value
     */
    public void syncSettings(final int[] iKeyArray, int[] iValueArray, int oldActive, CacheHolder<Integer> callback) {
        // Arrays of different lengths are dropped: no request is sent and the callback is never
        // called.
        if (iKeyArray.length != iValueArray.length) {
            return;
        }

        final int iCount = iKeyArray.length;
        BatchSyncSettingRequest request = new BatchSyncSettingRequest();
        request.iCount = iCount;
        request.ptSettingList = new SettingPair[iCount];
        for (int i = 0; i < iCount; i++) {
            request.ptSettingList[i] = new SettingPair();
            request.ptSettingList[i].iKey = iKeyArray[i];
            request.ptSettingList[i].iValue = iValueArray[i];
        }

        // The arrays that filled the request are handed to the callback as well, so its keys and
        // values stay index-aligned with what was sent.
        ApiManager.getInstance().sendRequest(NetCmd.MM_batchSyncSetting, request, new TypedSyncSettingCallback(this, callback, oldActive, iKeyArray, iValueArray));
    }

    /**
     * 同步单个
     *
     * @param active 是否激活
     */
    public void syncSetting(int iKey, boolean active, CacheHolder<Integer> callback) {
        // One-element arrays mirror the single pair in the request, so SyncSettingCallback gets
        // the same key/value shape as a batch; active maps to 1 and inactive to 0.
        int[] iKeyArray = new int[]{iKey};
        int[] iValueArray = new int[]{active ? 1 : 0};
        BatchSyncSettingRequest request = new BatchSyncSettingRequest();
        request.iCount = 1;
        request.ptSettingList = new SettingPair[1];
        request.ptSettingList[0] = new SettingPair();
        request.ptSettingList[0].iKey = iKey;
        request.ptSettingList[0].iValue = active ? 1 : 0;

        ApiManager.getInstance().sendRequest(NetCmd.MM_batchSyncSetting, request, new SyncSettingCallback(this, callback, iKeyArray, iValueArray));
    }

    /**
     * Walks the key and value arrays in parallel; each listed key picks one bit and passes result
     * and value to updateSwitchBit, which changes nothing when result is nonzero. Keys 12, 13, 18
     * and any other unlisted key are ignored.
     */
    public void applyItems(int result, String msg, int[] key, int[] value) {
        if (key.length != value.length) {
            return;
        }

        int len = key.length;
        for (int i = 0; i < len; i++) {
            switch (key[i]) {
                // Keys 1 to 11 map to bit 1 << (key - 1), so key 4 uses bit 8 and key 11 uses bit
                // 1024.
                case 1:
                    updateSwitchBit(result, 1, value[i]);
                    break;

                case 2:
                    updateSwitchBit(result, 2, value[i]);
                    break;

                case 3:
                    updateSwitchBit(result, 4, value[i]);
                    break;

                case 4:
                    updateSwitchBit(result, 8, value[i]);
                    break;

                case 5:
                    updateSwitchBit(result, 16, value[i]);
                    break;

                case 6:
                    updateSwitchBit(result, 32, value[i]);
                    break;

                case 7:
                    updateSwitchBit(result, 64, value[i]);
                    break;

                case 8:
                    updateSwitchBit(result, 128, value[i]);
                    break;

                case 9:
                    updateSwitchBit(result, 256, value[i]);
                    break;

                case 10:
                    updateSwitchBit(result, 512, value[i]);
                    break;

                case 11:
                    updateSwitchBit(result, 1024, value[i]);
                    // Key 11 also removes the no_disturb entry and commits, and this runs even
                    // when result is nonzero and the bit was left alone.
                    MingleConfig.getInstance().remove2("no_disturb");
                    MingleConfig.getInstance().commitChanges();
                    break;

                // (~v) & 1 flips the lowest bit, so value 1 becomes 0 and clears the bit, and
                // value 0 becomes 1 and sets it. Keys 14 to 17 use bits 2048 to 16384, that is 1
                // << (key - 3).
                case 14:    // key 14,15,16,17 的值是反的
                    updateSwitchBit(result, 2048, (~(value[i])) & 1);
                    break;

                case 15:
                    updateSwitchBit(result, 4096, (~(value[i])) & 1);
                    break;

                case 16:
                    updateSwitchBit(result, 8192, (~(value[i])) & 1);
                    break;

                case 17:
                    updateSwitchBit(result, 16384, (~(value[i])) & 1);
                    break;

                case 19:
                    // Keys 19 to 22 map to 1 << (key - 1), bits 0x40000 to 0x200000.
                    updateSwitchBit(result, 1 << 18, value[i]);
                    break;

                case 20:
                    updateSwitchBit(result, 1 << 19, value[i]);
                    break;

                case 21:
                    updateSwitchBit(result, 1 << 20, value[i]);
                    break;

                case 22:
                    updateSwitchBit(result, 1 << 21, value[i]);
                    break;

                default:

            }
        }
    }

    /**
     * 根据 value 之和更新 switchStatus 中的 0x8000、0x10000、0x20000 位
     */
    public final void updateExtendedFlags(int result, int[] iKeyArray, int[] iValueArray) {
        if (result != 0) {
            return;
        }

        long switchStatus;
        AccountInfo accountInfo = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        if (accountInfo == null) {
            return;
        }

        if (accountInfo.getSwitchStatus() == null) {
        	switchStatus = 0;
        } else {
        	switchStatus = accountInfo.getSwitchStatus();
		}

        // Only the total of the values matters, not which keys carry them; iKeyArray is not read.
        int i = 0;
        for (int value : iValueArray) {
            i += value;
        }
        
        // All three bits are cleared first so the previous group setting does not linger before
        // one case below sets new ones.
        accountInfo.setSwitchStatus((switchStatus) & (~0x10000));
        accountInfo.setSwitchStatus((accountInfo.getSwitchStatus()) & (~0x20000));
        accountInfo.setSwitchStatus((accountInfo.getSwitchStatus()) & (~0x8000));

        switchStatus = accountInfo.getSwitchStatus();

        
        // Sum 0 sets 0x8000, sum 5 sets both 0x10000 and 0x20000, sum 2 sets 0x10000 and sum 3
        // sets 0x20000; any other sum, such as 1 or 4, leaves all three cleared. For example,
        // values {1,1,0,1,0} sum to 3 and leave only 0x20000 on.
        if (i == 0) {// 全部不选中
        	accountInfo.setSwitchStatus(switchStatus | 0x8000);
		} else if (i == 5) {// 全选
        	accountInfo.setSwitchStatus(switchStatus | 0x10000);
        	switchStatus = accountInfo.getSwitchStatus();
        	accountInfo.setSwitchStatus(switchStatus | 0x20000);
		}else if (i == 2) {
			accountInfo.setSwitchStatus(switchStatus | 0x10000);
		}else if (i == 3) {
			accountInfo.setSwitchStatus(switchStatus | 0x20000);
		}

        accountInfo.update();

        CoreProvider.getInstance().getCommandQueue().refreshAccount();
    }
}
