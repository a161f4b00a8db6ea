/*
 * Holds one live-room notification as a plain record: who sent it (user name, nickname, avatar,
 * level), its text, the room it points to and its time. Every field is public, and the setters and
 * constructors only store values, so callers may read fields directly or through the getters. The
 * getters for the four numeric fields level, CAUId, roomId and time return 0 instead of null,
 * while the getter for id and all string getters pass null through.
 */
package com.syvitia.im.core.dao.model;

public class LiveNotification {
    public Long id;
    public String userName;
    public String nickName;
    public String avatar;
    public Long level;
    /**内容**/
    public String content;
    /**房间名称**/
    public String roomName;
    public String roomDesc;
    /**房间封面**/
    public String roomCover;
    public String roomTag;
    public Long CAUId;
    /**房间号**/
    public Long roomId;
    /**创建时间**/
    public Long time;

    public String getAvatar() {
        return avatar;
    }

    /**
     * An unset CAUId reads back as 0 here but stays null when the field is read directly. The null
     * check runs before any unboxing, so a null field does not throw.
     */
    public Long getCAUId() {
        return CAUId == null ? 0 : CAUId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Unlike the other numeric getters, this returns null when id was never set.
     */
    public Long getId() {
        return id;
    }

    public Long getLevel() {
        return level == null ? 0 : level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public Long getRoomId() {
        return roomId == null ? 0 : roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public Long getTime() {
        return time == null ? 0 : time;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCAUId(Long CAUId) {
        this.CAUId = CAUId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Only id is filled, so every other field stays null, and the defaulting getters then report 0
     * for level, CAUId, roomId and time.
     */
    public LiveNotification(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, so swapping two adjacent Long or String
     * arguments still compiles.
     */
    public LiveNotification(Long id, String userName, String nickName, String avatar, Long level, String content, String roomName, String roomDesc, String roomCover, String roomTag, Long CAUId, Long roomId, Long time) {
        this.id = id;
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
        this.content = content;
        this.roomName = roomName;
        this.roomDesc = roomDesc;
        this.roomCover = roomCover;
        this.roomTag = roomTag;
        this.CAUId = CAUId;
        this.roomId = roomId;
        this.time = time;
    }
    /**
     * All fields start null.
     */
    public LiveNotification() {
    }
}
