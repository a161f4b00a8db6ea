/*
 * Generic page holding a typed element array plus the inherited callback string.
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;

/**
 * 列表页
 *
 * @param <T> 元素类型
 */
public class Pager<T> extends AbsPager implements Serializable {
    private static final long serialVersionUID = 1L;
    public T[] beans;
}
