/*
 * Plain data holder with a creation time, type, text, tag list, image, link and video URLs, a user
 * name and image width and height.
 */
package com.syvitia.im.core.module.message.model;

import java.util.List;

public class CollectionSnsBean {

    public long createtime;
    public int type;
    public String textContent;
    public List<String> tagList;
    public String orgimgurl;//图片原图
    public String thumbimgurl;//图片缩略图
    public String linkurl;//网页路径
    public String videourl;//视频路径
    public String username;
    public int image_width;//图片宽度
    public int image_height;//图片高度
}
