/*
 * Holds what is passed when sharing: a link, text, app package, name and download link, image
 * paths and a video path, plus string keys, limits and result codes as constants. Because the
 * class is Serializable, instances can be carried through Java serialization as long as every
 * field stays serializable.
 */
package com.syvitia.im.core.module.sns.model;

import java.io.Serializable;

/**
 * 微信分享
 */
public class ShareDataBean implements Serializable {

    public static final String URL = "url";
    public static final String APP_PACKAGE = "app_package";
    public static final String APP_NAME = "app_name";
    public static final String APP_DOWNURL = "app_downurl";
    public static final String TEXT = "text";
    public static final String IMAGES = "images";
    public static final String VIDEO = "video";

    /**
     * Limits kept with the share keys; nothing in this class enforces them on images or text.
     */
    public static final int IMAGE_COUNT = 3;
    public static final int MOMENT_INPUT_MAX = 2000;
    /**
     * Key for a result code whose values are the two constants below.
     */
    public static final String SHARE_RESP_CODE = "share_resp_code";
    public static final int SHARE_RESP_CODE_SUCCESS = 0x10;
    public static final int SHARE_RESP_CODE_CANCEL = 0x11;


    /**
     * 分享链接
     */
    public String url;
    /**
     * 分享内容
     */
    public String text;
    /**
     * 应用package
     */
    public String appPackage;
    /**
     * 应用名
     */
    public String appName;

    /**
     * 应用下载链接
     */
    public String appDownUrl;

    /**
     * 分享的图片
     */
    public String[] images;

    /**
     * 视频地址
     */
    public String video;
}
