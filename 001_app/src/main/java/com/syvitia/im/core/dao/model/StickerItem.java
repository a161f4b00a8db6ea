/*
 * Holds one sticker record: its id, content MD5, owning group, name, and thumbnail and file paths,
 * as public fields with matching getters and setters. Records can be built empty, with only an id,
 * or with every field at once.
 */
package com.syvitia.im.core.dao.model;

public class StickerItem {
    public Long id;
    /**
     * 表情内容MD5
     */
    public String md5;
    /**
     * 当为一堆表情资源，比如套餐的时候使用
     */
    public Long groupId;
    /**
     * 表情名称 唯一标识
     */
    public String name;
    /**
     * 表情缩略图
     */
    public String thumbPath;
    /**
     * 表情文件路径
     */
    public String filePath;

    public StickerItem() {
    }

    public StickerItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments are stored in declaration order with no checks, so any null passed in is kept as
     * given.
     */
    public StickerItem(Long id, String md5, Long groupId, String name, String thumbPath, String filePath) {
        this.id = id;
        this.md5 = md5;
        this.groupId = groupId;
        this.name = name;
        this.thumbPath = thumbPath;
        this.filePath = filePath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getGroupId() {
        // A missing group id reads as 0 through this getter, so callers never get null here;
        // reading the public field directly still sees null.
        if (null == groupId)
            return 0L;
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
