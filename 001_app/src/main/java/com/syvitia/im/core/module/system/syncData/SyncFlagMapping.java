/*
 * Pairs local sync-key ids with server selector bits in both directions. Array entries at the same
 * index form a pair, such as key 3 with bit 4. Key 9 with bit 256 is added only to the maps.
 */
package com.syvitia.im.core.module.system.syncData;

import java.util.Map;

/**
 * NewInitData 时标志 key 与服务器上 flag 的对应关系
 */
public final class SyncFlagMapping {
    private static final Integer[] localKeys = {
            1,
            2,
            3,
            5,
            7,
            8,
    };

    private static final Integer[] serverValues = {
            1,
            2,
            4,
            8,
            512,
            16,
    };

    private static final Map<Integer, Integer> keyToValue;
    private static final Map<Integer, Integer> valueToKey;

    static {
        keyToValue = new android.support.v4.util.ArrayMap<>();
        valueToKey = new android.support.v4.util.ArrayMap<>();
        // Both arrays must keep the same length and order, since index i of one is paired with
        // index i of the other.
        for (int i = 0; i < localKeys.length; ++i) {
            keyToValue.put(localKeys[i], serverValues[i]);
            valueToKey.put(serverValues[i], localKeys[i]);
        }

        // Key 9 and bit 256 appear only in the maps, so loops over getKeys or getValues never see
        // them.
        keyToValue.put(9, 256);
        valueToKey.put(256, 9);
    }

    public static Integer[] getKeys() {
        return localKeys;
    }

    public static Integer[] getValues() {
        return serverValues;
    }

    public static Map<Integer, Integer> getKeyToValueMap() {
        return keyToValue;
    }

    public static Map<Integer, Integer> getValueToKeyMap() {
        return valueToKey;
    }
}
