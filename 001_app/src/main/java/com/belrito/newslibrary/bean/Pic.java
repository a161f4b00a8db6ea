/*
 * Serializable picture entry pairing a file type string with its URL.
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;

/**
 * 图片数据结构
 */
public class Pic implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 图片类型 */
    public String fileType;

    /** 图片地址 */
    public String url;
}
