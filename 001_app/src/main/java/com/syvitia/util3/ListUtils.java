package com.syvitia.util3;

import java.util.List;

/**
 * List工具类
 *
 */
public final class ListUtils {

    /**
     * 判断源List是否为空
     *
     * @param sourceList 源
     * @param <V>        V
     * @return boolean true/空, false/非空
     */
    public static <V> boolean isEmpty(List<V> sourceList) {
        // Null counts as empty, so callers need no separate null check.
        return sourceList == null || sourceList.size() == 0;
    }
}
