/*
 * Identifies one authentication background image by id, URL and MD5.
 */
package com.syvitia.android.im.core.model;

/**
 * 认证背景图片实体完整信息
 */
public class AuthBgImg {
    public long iId;
    public String pcImgUrl;
    public String pcImgMd5;
}
