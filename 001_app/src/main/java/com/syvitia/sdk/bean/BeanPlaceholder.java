package com.syvitia.sdk.bean;

/**
 * 占位符
 */
public final class BeanPlaceholder {
}
