/*
 * Describes a moment's video: local file and thumbnail paths, the remote and transcoded addresses,
 * size, play length, two further lengths and status as stored columns. Boxed numeric getters turn
 * null into 0. isUpdateFinish checks that upload results are in place, isShowLocalPath asks
 * MomentUtils whether the local file may be shown, and getVideoUrl uses that answer to choose
 * between the local file and the transcoded address.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.FileUtils;

/**
 * 动态视频
 */

public class MomentVideo {
    /**
     * The _id getter gives 0L for null, unlike the id getters of the other moment models in this
     * package, which return null.
     */
    private Long _id;    //主键
    private String momentid;    //动态id
    private String mediaid;  //资料id
    private String filepath;    //本地文件地址
    private String thumbpath;   //本地缩略图地址
    private String url;  //视频url
    private String thumburl;    //视频缩略图url
    private Integer width;    //视频宽度
    private Integer height; //视频高度
    private Long playlength;    //播放时长
    private Long currentlen;
    private Long maxlen;
    private Integer status; //状态
    private Long timestamp; //提交时间
    private String transcodeUrl;    //转码地址

    public MomentVideo() {
    }

    /**
     * Unlike the other models' one-argument constructors, this one takes the moment id rather than
     * the primary key; _id stays null and reads as 0L.
     */
    public MomentVideo(String momentid) {
        this.momentid = momentid;
    }

    public MomentVideo(Long _id, String momentid, String mediaid, String filepath, String thumbpath, String url, String thumburl, Integer width, Integer height, Long playlength, Long currentlen, Long maxlen, Integer status, Long timestamp, String transcodeUrl) {
        this._id = _id;
        this.momentid = momentid;
        this.mediaid = mediaid;
        this.filepath = filepath;
        this.thumbpath = thumbpath;
        this.url = url;
        this.thumburl = thumburl;
        this.width = width;
        this.height = height;
        this.playlength = playlength;
        this.currentlen = currentlen;
        this.maxlen = maxlen;
        this.status = status;
        this.timestamp = timestamp;
        this.transcodeUrl = transcodeUrl;
    }

    public Long get_id() {
        return _id == null ? 0L : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMomentid() {
        return momentid;
    }

    public void setMomentid(String momentid) {
        this.momentid = momentid;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getThumbpath() {
        return thumbpath;
    }

    public void setThumbpath(String thumbpath) {
        this.thumbpath = thumbpath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getPlaylength() {
        return playlength == null ? 0L : playlength;
    }

    public void setPlaylength(Long playlength) {
        this.playlength = playlength;
    }

    public Long getCurrentlen() {
        return currentlen == null ? 0L : currentlen;
    }

    public void setCurrentlen(Long currentlen) {
        this.currentlen = currentlen;
    }

    public Long getMaxlen() {
        return maxlen == null ? 0L : maxlen;
    }

    public void setMaxlen(Long maxlen) {
        this.maxlen = maxlen;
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

    public String getTranscodeUrl() {
        return transcodeUrl;
    }

    public void setTranscodeUrl(String transcodeUrl) {
        this.transcodeUrl = transcodeUrl;
    }

    /**
     * Public display fields outside the constructors; null until set.
     */
    public String username;
    public String imgShowUrl;

    /**
     * True at once if MomentUtils reports the moment as removable; only otherwise does it call
     * moment.getUserName() and pass usnPublic, that name and filepath to
     * MomentUtils.isOwnLocalFile.
     */
    public boolean isShowLocalPath(Moment moment, String usnPublic) {
        return MomentUtils.isMomentRemovable(moment) || MomentUtils.isOwnLocalFile(usnPublic, moment.getUserName(), filepath);
    }

    public boolean isSendOK() {
        // Reads the raw field; a null status gives false. Only the exact value 12 counts, unlike
        // getStatus(), which gives 0 for null.
        return status != null && status == 12;
    }

    // 本地缩略图已上传（或不存在），且转码地址为http(s)链接
    public boolean isUpdateFinish() {
        return (!FileUtils.existsByPath(thumbpath) || !TextUtils.isEmpty(thumburl)) && !TextUtils.isEmpty(transcodeUrl)
                && (transcodeUrl.startsWith("http://") || transcodeUrl.startsWith("https://"));
    }

    /**
     * What the feed's player plays: the file on this device when the moment may show it (see
     * isShowLocalPath), otherwise the transcoded address.
     */
    public String getVideoUrl(Moment moment, String userName) {
        // The result may be null if the chosen field is unset, and a local path comes back as the
        // plain filepath string.
        return isShowLocalPath(moment, userName) ? filepath : transcodeUrl;
    }
}
