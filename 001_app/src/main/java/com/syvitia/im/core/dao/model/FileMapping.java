/*
 * Mutable record pairing a server file URL with a local file path and that file's MD5; its public
 * fields can be read and written directly or through the getters and setters.
 */
package com.syvitia.im.core.dao.model;

/**
 * 本地文件与文件url的映射
 */
public class FileMapping {

    /**
     * A boxed Long, so it stays null until assigned, as after the no-argument constructor.
     */
    public Long id;
    /** 服务器文件url */
    public String fileUrl;
    /** 本地文件路径 */
    public String filePath;
    /** 文件md5 */
    public String fileMd5;

    public FileMapping() {
    }

    /**
     * Sets only the id, leaving the URL, path and MD5 null.
     */
    public FileMapping(Long id) {
        this.id = id;
    }

    public FileMapping(Long id, String fileUrl, String filePath, String fileMd5) {
        this.id = id;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.fileMd5 = fileMd5;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
