/*
 * Describes one picture of a moment: ids, local path, small, big and original URLs, size, quality
 * and review status as stored columns, plus public display fields set outside the constructors.
 * Boxed numeric getters turn null into 0 and getIsOriginal turns null into false, while id and the
 * strings come back as stored. getRealImageUrl picks which remote address to show.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 动态图片
 */

public class MomentMedia {
    private Long id;    //主键
    private String momentId;    //动态id
    private String mediaId;  //资料id
    private String clientId;    //上传标志
    private String filePath;    //本地文件地址
    private String urlSmall;    //缩略图url
    private String urlBig;  //大图url
    private Integer type;  //类型
    private Integer status; //审核状态
    private Long timestamp; //提交时间
    /**
     * getIsOriginal reports null as false, so an unset flag reads the same as a picture that is
     * not original.
     */
    private Boolean isOriginal; //是否原图
    private Integer width;    //图片宽
    private Integer heigth; //图片高
    private String urlOriginal; //原图url
    private Integer qualityType;    //图片压缩等级
    /**
     * Public display fields are not constructor parameters; tagList and the strings start null,
     * the ints 0 and the booleans false.
     */
    public List<String> tagList;    //图片标签内容

    public int mediaCount;    //图片总数
    public boolean isLoadLargeImage;  //是否正在加载大图
    public boolean isLongImageByVertical; //是否是垂直方向长图
    public String imgShowUrl;    //动态图片url
    public int smallSize;   //小图大小
    public int mediumSize;   //中图大小
    public String username;  //用户名

    public boolean isUpdate = false;    //是否更新
    /**
     * Starts at -1 instead of 0, so it stays distinct from the 0 that getType reports for a null
     * type.
     */
    public int fileType = -1;


    public MomentMedia() {
    }

    public MomentMedia(Long id) {
        this.id = id;
    }

    /**
     * Sets only the 15 stored columns; the public display fields keep their defaults.
     */
    public MomentMedia(Long id, String momentId, String mediaId, String clientId, String filePath, String urlSmall, String urlBig, Integer type, Integer status, Long timestamp, Boolean isOriginal, Integer width, Integer heigth, String urlOriginal, Integer qualityType) {
        this.id =id;
        this.momentId = momentId;
        this.mediaId = mediaId;
        this.clientId = clientId;
        this.filePath = filePath;
        this.urlSmall = urlSmall;
        this.urlBig = urlBig;
        this.type = type;
        this.status = status;
        this.timestamp = timestamp;
        this.isOriginal = isOriginal;
        this.width = width;
        this.heigth = heigth;
        this.urlOriginal = urlOriginal;
        this.qualityType = qualityType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTimestamp() {
        return timestamp == null ? 0L : timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Boolean getIsOriginal() {
        return isOriginal == null ? false : isOriginal;
    }

    public void setIsOriginal(Boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Reads the field named heigth; null gives 0, so guard before dividing by it when computing an
     * aspect ratio.
     */
    public Integer getHeigth() {
        return heigth == null ? 0 : heigth;
    }

    public void setHeigth(Integer heigth) {
        this.heigth = heigth;
    }

    public String getUrlOriginal() {
        return urlOriginal;
    }

    public void setUrlOriginal(String urlOriginal) {
        this.urlOriginal = urlOriginal;
    }

    public Integer getQualityType() {
        return qualityType == null ? 0 : qualityType;
    }

    public void setQualityType(Integer qualityType) {
        this.qualityType = qualityType;
    }

    /**
     * Prefers the thumbnail: returns urlSmall unless it is null or empty, then falls back to
     * urlBig, which may itself be null. For example, urlSmall "" and urlBig "b.jpg" gives "b.jpg".
     */
    public String getRealImageUrl() {
        return TextUtils.isEmpty(urlSmall) ? urlBig : urlSmall;
    }
}
