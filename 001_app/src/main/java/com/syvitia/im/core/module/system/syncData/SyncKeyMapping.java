/*
 * Holds the fixed pairing between sync command keys and the key bits used in selectors, with
 * lookups in both directions.
 */
package com.syvitia.im.core.module.system.syncData;

import java.util.HashMap;
import java.util.Map;

/** 命令列表与同步key的映射 */
public final class SyncKeyMapping {

    /** 存储cmd_key */
    private static final Integer[] cmdKeys = {
         1,
         2,
         3,
         5,
         7,
    };

    /** 存储key_bit */
    private static final Integer[] keyBits = {
         1,
         2,
         4,
         8,
         512,
    };

    /** cmd-key到key_bit的映射 */
    private static final Map<Integer, Integer> cmdToBitMap = new HashMap<Integer, Integer>();

    /** key_bit到cmd-key的映射 */
    private static final Map<Integer, Integer> bitToCmdMap = new HashMap<Integer, Integer>();
    static {
    	// The arrays are paired by index and must stay the same length: command key 5 goes with
    	// bit 8, 7 with 512.
    	for (int i = 0; i < cmdKeys.length; i++) {
    		cmdToBitMap.put(cmdKeys[i], keyBits[i]);
    		bitToCmdMap.put(keyBits[i], cmdKeys[i]);
    	}

        // 额外的一组映射，不在上面的数组中
        cmdToBitMap.put(9, 256);
        // The SNS pair 9 and 256 exists only in the maps, so InitDataSync leaves it out of the
        // init request while saveSyncKeys can still convert it.
        bitToCmdMap.put(256, 9);
    }

    public static Integer[] getCmdKeys() {
        // The arrays are cloned so callers cannot change them; the maps below are returned as the
        // shared instances.
        return cmdKeys.clone();
    }

    public static Integer[] getKeyBits() {
        return keyBits.clone();
    }

    public static Map<Integer, Integer> getCmdToBitMap() {
        return cmdToBitMap;
    }

    public static Map<Integer, Integer> getBitToCmdMap() {
        return bitToCmdMap;
    }
}
