/*
 * Sends setting key/value pairs to the server and, once the server accepts them, mirrors the
 * values into bits of the current account's switch status, then saves the account and announces
 * the change. syncSettings and syncSingleSetting both build a BatchSyncSettingRequest with one
 * SettingPair per key. Their callbacks update the account first and then pass the reply on to
 * RetCodeCallback's own handling. applySettingResults maps each key to one bit, and
 * updateSwitchStatus sets or clears that bit. requestType 18 in syncSettings instead sets a group
 * of three bits from the sum of the values.
 */
package com.syvitia.im.core.module.system;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SettingPair;
import com.syvitia.android.im.core.request.BatchSyncSettingRequest;
import com.syvitia.android.im.core.response.BatchSyncSettingResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.common.SettingListener;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.ListenerModule;

public class SettingSyncModule extends ListenerModule<SettingListener> {

    public final void syncSettings(int[] keys, int[] values, final int requestType, ResultCallback<Integer> callback) {
        // Mismatched arrays return at once, so nothing is sent and the callback is never called.
        if (keys.length != values.length) {
            return;
        }
        final int[] finalKeys = keys;
        final int[] finalValues = values;

        int length = keys.length;
        BatchSyncSettingRequest request = new BatchSyncSettingRequest();
        request.iCount = length;
        request.ptSettingList = new SettingPair[length];

        for (int j = 0; j < length; ++j) {
            request.ptSettingList[j] = new SettingPair();
            request.ptSettingList[j].iKey = keys[j];
            request.ptSettingList[j].iValue = values[j];
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_batchSyncSetting, request, new RetCodeCallback(callback) {
            @Override
            public void onResponse(final int errCode, final String errMsg, int requestCode, Object response) {
                BatchSyncSettingResponse rsp = (BatchSyncSettingResponse) response;
                if (errCode == 0) {
                    // For requestType 18 only the bits 0x8000, 0x10000 and 0x20000 change, and the
                    // keys are ignored. Every other requestType goes through applySettingResults.
                    if (requestType == 18) {
                        if (errCode == 0) {
                            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
                            if (accountInfo != null) {
                                long switchStatus = accountInfo.getSwitchStatus() == null ? 0 : accountInfo.getSwitchStatus();
                                int value = 0;
                                // The values are summed, so their order and the keys they came
                                // with do not matter.
                                for (int v : finalValues) {
                                    value += v;
                                }
                                // 先清除相关开关位，再按各项取值之和重新设置
                                accountInfo.setSwitchStatus(switchStatus & (~0x10000L));
                                accountInfo.setSwitchStatus(accountInfo.getSwitchStatus() & (~0x20000L));
                                accountInfo.setSwitchStatus(accountInfo.getSwitchStatus() & (~0x8000L));

                                switchStatus = accountInfo.getSwitchStatus();
                                // The sum chooses the bits. 0 sets 0x8000, 2 sets 0x10000, 3 sets
                                // 0x20000, and 5 sets both 0x10000 and 0x20000. Any other sum,
                                // such as 1 or 4, leaves all three cleared. Example: values {2, 3}
                                // sum to 5 and set both.
                                if (value == 0) {
                                    accountInfo.setSwitchStatus(switchStatus | 0x8000L);
                                } else {
                                    if (value == 5) {
                                        accountInfo.setSwitchStatus(switchStatus | 0x10000L);
                                        accountInfo.setSwitchStatus(accountInfo.getSwitchStatus() | 0x20000L);
                                    } else if (value == 2) {
                                        accountInfo.setSwitchStatus(switchStatus | 0x10000L);
                                    } else if (value == 3) {
                                        accountInfo.setSwitchStatus(switchStatus | 0x20000L);
                                    }
                                }
                                // The account is saved and announced once, after all three bits
                                // have their final values.
                                accountInfo.update();
                                CoreModuleHolder.getInstance().getAccountModule().notifyAccountChanged();
                            }

                        }
                    } else {
                        applySettingResults(errCode, errMsg, finalKeys, finalValues);
                    }
                }

                // Runs for every reply, after any account update, so a callback on success already
                // sees the new switch status.
                super.onResponse(errCode, errMsg, requestCode, rsp);
            }
        });
    }

    public final void syncSingleSetting(int key, boolean switchOn, ResultCallback<Integer> callback) {
        final int[] keys = {key};
        // The boolean becomes 1 or 0, which updateSwitchStatus reads as set or clear.
        final int[] values = {switchOn ? 1 : 0};
        BatchSyncSettingRequest request = new BatchSyncSettingRequest();
        request.iCount = 1;
        request.ptSettingList = new SettingPair[1];
        request.ptSettingList[0] = new SettingPair();
        request.ptSettingList[0].iKey = key;
        request.ptSettingList[0].iValue = switchOn ? 1 : 0;


        ApiManager.getInstance().sendRequest(NetCmd.MM_batchSyncSetting, request, new RetCodeCallback(callback) {
            @Override
            public void onResponse(final int errCode, final String errMsg, int requestCode, Object response) {
                BatchSyncSettingResponse rsp = (BatchSyncSettingResponse) response;
                if (errCode == 0 ) {
                    applySettingResults(errCode, errMsg, keys, values);
                }

                super.onResponse(errCode, errMsg, requestCode, rsp);
            }
        });
    }

    /**
     * Keys 1 to 11 map to bit 1 << (key - 1), so key 3 is 4 and key 11 is 1024. Keys 14 to 16 map
     * to 2048, 4096 and 8192 with the value inverted, and key 17 maps to 16384. Keys 12, 13 and
     * any other key are skipped. Each matched key saves the account and notifies on its own, and
     * nothing changes unless errCode is 0.
     */
    public static void applySettingResults(int errCode, String errMsg, int[] keys, int[] values) {
        if (keys.length != values.length) {
            return;
        }
        for (int index = 0; index < keys.length; ++index) {
            int key = keys[index];
            int value = values[index];
            switch (key) {
            case 1:
                updateSwitchStatus(errCode, 1L, value);
                break;
            case 2:
                updateSwitchStatus(errCode, 2L, value);
                break;
            case 3:
                updateSwitchStatus(errCode, 4L, value);
                break;
            case 4:
                updateSwitchStatus(errCode, 8L, value);
                break;
            case 5:
                updateSwitchStatus(errCode, 16L, value);
                break;
            case 6:
                updateSwitchStatus(errCode, 32L, value);
                break;
            case 7:
                updateSwitchStatus(errCode, 64L, value);
                break;
            case 8:
                updateSwitchStatus(errCode, 128L, value);
                break;
            case 9:
                updateSwitchStatus(errCode, 256L, value);
                break;
            case 10:
                updateSwitchStatus(errCode, 512L, value);
                break;
            case 11:
                updateSwitchStatus(errCode, 1024L, value);
                // Key 11 also drops the stored no_disturb entry and commits, whatever the value.
                MingleConfig.getInstance().remove2("no_disturb");
                MingleConfig.getInstance().commit();
                break;
            case 14:
                // ~value & 1 flips the low bit. A value of 1 gives 0 and clears 2048, a value of 0
                // gives 1 and sets it, and a value of 2 also gives 1.
                updateSwitchStatus(errCode, 2048L, ~value&0x01);
                break;
            case 15:
                updateSwitchStatus(errCode, 4096L, ~value&0x01);
                break;
            case 16:
                updateSwitchStatus(errCode, 8192L, ~value&0x01);
                break;
            case 17:
                updateSwitchStatus(errCode, 16384L, value);
                break;
            default:
                break;
            }
        }
    }

    private static void updateSwitchStatus(int errCode, long value, long isSet) {
        if (errCode == 0) {
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
            if (accountInfo != null) {
                long switchStatus = accountInfo.getSwitchStatus() == null ? 0 : accountInfo.getSwitchStatus();
                // Only exactly 1 sets the bit. 0 and every other value clear it, so a value of 2
                // on keys 1 to 11 clears the bit. A null status counts as 0.
                if (isSet == 1) {
                    accountInfo.setSwitchStatus(switchStatus | value);
                } else {
                    accountInfo.setSwitchStatus(switchStatus & (~value));
                }
                accountInfo.update();
                CoreModuleHolder.getInstance().getAccountModule().notifyAccountChanged();
            }
        }
    }
}
