package com.syvitia.im.core.module.system.syncData;

/**
 * 同步数据中出现异常
 */
public class SyncException extends RuntimeException {
}
