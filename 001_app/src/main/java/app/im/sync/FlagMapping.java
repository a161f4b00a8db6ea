/*
 * Builds two lookup maps between setting keys and switch bit values from the parallel keys and
 * values arrays when the class loads.
 */
package app.im.sync;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class FlagMapping {
    public static final Integer[] keys = new Integer[]{1,2,3,5,7,8};
    public static final Integer[] values = new Integer[]{1,2,4,8,512,16};
    /** Flag 映射map **/
    public static final Map<Integer,Integer> keyToValue = new ArrayMap<>();

    public static final Map<Integer,Integer> valueToKey = new ArrayMap<>();

    public static Map<Integer, Integer> getValueToKey() {
        return valueToKey;
    }

    public static Map<Integer, Integer> getKeyToValue() {
        return keyToValue;
    }

    public static Integer[] getKeys() {
        return keys;
    }

    public static Integer[] getValues() {
        return values;
    }

    static {
        // keys[i] pairs with values[i], so both arrays must keep the same length; key 7 maps to
        // 512 and 512 maps back to 7.
        for (int i = 0; i < values.length; i++) {
            keyToValue.put(keys[i], values[i]);
            valueToKey.put(values[i], keys[i]);
        }
        // Key 9 and 256 exist only in the maps, not in the arrays that getKeys and getValues
        // return.
        keyToValue.put(9, 256);
        valueToKey.put(256, 9);
    }
}
