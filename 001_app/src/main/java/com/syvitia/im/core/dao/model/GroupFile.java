/*
 * Holds one file shared in a group as a mutable record with public fields and matching getters and
 * setters. The getters for the numeric fields return 0 in place of null, while the other getters
 * return the stored value as is. Code that reads the fields directly skips those defaults.
 */
package com.syvitia.im.core.dao.model;

public class GroupFile {

    public Long id;
    /** 群Id **/
    public String groupid;
    /** 游戏账号 **/
    public Integer itemid;
    /** 文件类型 1：图片   2：文件(0不限,1表示图片，2表示开发资料,3表示应用素材,4表示活动海报,5表示网站推广列表,6表示产品手册,7发表各类文件) **/
    public Integer fileType;
    /** 文件名称 **/
    public String fileName;
    /** 文件描述 **/
    public String introduce;
    /** 文件大小 **/
    public Long fileSize;
    /** 文件的下载链接 **/
    public String fileUrl;
    /** (文件的类型为1时，这个为小图链接) **/
    public String smallUrl;
    /** (文件的类型为1是，为大图链接) **/
    public String bigUrl;
    /** 文件建立时间 **/
    public Long createTime;
    /** 文件更新时间 **/
    public Long updateTime;
    /** 发布人用户名 **/
    public String creator;
    /** 发布人昵称 **/
    public String cNick;
    /** 预留字段 **/
    public String resver;
    /** 文件的MD5值 **/
    public String fileMd5;
    /** 文件运营状态 **/
    public Integer fileState;
    
    /**
     * Leaves every field null, so each numeric getter reports 0 until it is set.
     */
    public GroupFile() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public GroupFile(Long id) {
        this.id = id;
    }
    
    /**
     * Copies each argument straight into its field, nulls included, with no checks or defaults
     * applied.
     */
    public GroupFile(Long id, String groupid, Integer itemid,
            Integer fileType, String fileName, String introduce, Long fileSize,
            String fileUrl, String smallUrl, String bigUrl, Long createTime,
            Long updateTime, String creator, String cNick, String resver,
            String fileMd5, Integer fileState) {
        this.id = id;
        this.groupid = groupid;
        this.itemid = itemid;
        this.fileType = fileType;
        this.fileName = fileName;
        this.introduce = introduce;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.smallUrl = smallUrl;
        this.bigUrl = bigUrl;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.creator = creator;
        this.cNick = cNick;
        this.resver = resver;
        this.fileMd5 = fileMd5;
        this.fileState = fileState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public Integer getItemid() {
        // A null itemid reads as 0, so callers of the getter cannot tell an unset value from a
        // stored 0.
        return itemid == null ? 0 : itemid;
    }

    public void setItemid(Integer itemid) {
        this.itemid = itemid;
    }

    public Integer getFileType() {
        // An unset type reads as 0, which the field's own comment lists as the no-restriction
        // value rather than an image or a file.
        return fileType == null ? 0 : fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Long getFileSize() {
        // The int 0 is widened to long before boxing, so a null size comes back as a Long of 0
        // rather than failing on the cast.
        return fileSize == null ? 0 : fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public Long getCreateTime() {
        // A missing timestamp reads as 0, so comparisons or sorts by creation time place unset
        // records first.
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        // Same null-to-0 rule as the creation time, so an unset update time also reads as 0.
        return updateTime == null ? 0 : updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCNick() {
        // Because the accessor name starts with two capitals, standard JavaBeans introspection
        // names this property CNick, not cNick.
        return cNick;
    }

    public void setCNick(String cNick) {
        this.cNick = cNick;
    }

    public String getResver() {
        return resver;
    }

    public void setResver(String resver) {
        this.resver = resver;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public Integer getFileState() {
        // An unset operating state reads as 0, like the other numeric getters.
        return fileState == null ? 0 : fileState;
    }

    public void setFileState(Integer fileState) {
        this.fileState = fileState;
    }
    
}
