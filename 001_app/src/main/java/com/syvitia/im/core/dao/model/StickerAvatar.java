/*
 * Pairs a Long id with an avatar path string. The fields are public, and the accessors read or
 * write them with no checks.
 */
package com.syvitia.im.core.dao.model;

/**
 * 表情人物头像
 */
public class StickerAvatar {

    public Long id;
    public String avatarPath;

    public StickerAvatar() {
    }

    /**
     * Leaves avatarPath null until setAvatarPath or a direct assignment fills it.
     */
    public StickerAvatar(Long id) {
        this.id = id;
    }

    public StickerAvatar(Long id, String avatarPath) {
        this.id = id;
        this.avatarPath = avatarPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

}
