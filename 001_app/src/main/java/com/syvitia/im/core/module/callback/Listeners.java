package com.syvitia.im.core.module.callback;

/**
 * 回调监听器
 */
public interface Listeners {
    /**
     * 增加一个监听器
     */
    void addListener(ResultHolder item);

    /**
     * 移除监听器
     */
    void removeListener(ResultHolder item);
}
