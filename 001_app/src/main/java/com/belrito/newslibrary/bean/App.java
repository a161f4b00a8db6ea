package com.belrito.newslibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be stored in a Bundle. Keep serialVersionUID unchanged, or previously
 * saved instances will no longer deserialize.
 */
public class App implements Serializable {

    private static final long serialVersionUID = 1L;
    /** App ID */
    public long id;
    /** App 名称 */
    public String name;
    /** App 分类ID */
    public int categoryId;
    /** App 包名 */
    public String identifier;
    /** App icon */
    public String icon;
    /** 星级 */
    public float star;
    /** 评论数 */
    public int comment;
    /** 下载数 */
    public String download;
    /** 下载URL */
    public String downloadUrl;
    /** 文件大小 */
    public long fileSize;
    /** 概要描述 */
    public String summary;
    /** 分享URL */
    public String shareUrl;
    /** 关注数 */
    public String follow;
    /** 是否关注 */
    public boolean isFollow;
    /** 是否有编辑推荐 */
    public boolean isExcellent;
    /** 编辑推荐内容 */
    public String editor;
    /** 截图列表 */
    public String[] screenList;
    /** 详细描述 */
    public String description;
    /** 作者 */
    public String author;
    /** App背景 可能是视频可能是一张图片 */
    public BackgroundImg backgroundImg;
    /** 版本名称 */
    public String versionName;
    /** 版本号 */
    public String versionCode;
    /** 资源类型 */
    public int resType;
    /** 文件类型 */
    public int fileTypeShow;
    /** 详情地址 */
    public String detailUrl;
    /** 新闻资讯相关APP原因 */
    public String reason;
    /** 绑定时间 */
    public long bindTime;
    /** 更新时间 */
    public long updateTime;
    /** 图片列表 */
    public List<Pic> picList;
    /** 刷新游戏专区的位置 */
    public int position;
    /** 游戏专区位置索引 */
    public int positionIndex;

    public int index;

    /**
     * Gson maps the JSON keys "Image" and "Video" onto these fields.
     */
    public static class BackgroundImg implements Serializable {
        /** 图片 */
        @SerializedName("Image")
        public String image;

        /** 视频 */
        @SerializedName("Video")
        public String video;

        private static final long serialVersionUID = 1L;
    }

    /**
     * Two apps are equal when their ids match, and all other fields are ignored. Non-App objects
     * fall back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof App) {
            App tmp = (App)o;
            return tmp.id == id;
        }
        return super.equals(o);
    }
}
