/*
 * Holds one language-specific attribute row of a room: the room it belongs to, a language code and
 * the room nickname in that language. ChatRoomInfo loads these rows by roomId and picks the one
 * whose pcLanguage matches the configured language, treating an empty pcLanguage as the default
 * row.
 */
package com.syvitia.im.core.dao.model;

public class ChatRoomAttrLang {

    public Long id;
    /**
     * 房间ID
     */
    public Long roomId;
    /**
     * 语言类型
     */
    public String pcLanguage;
    /**
     *  房间昵称
     */
    public String pcNickName;

    public ChatRoomAttrLang() {
    }

    public Long getId() {
        return id;
    }

    public String getPcLanguage() {
        return pcLanguage;
    }

    public String getPcNickName() {
        return pcNickName;
    }

    /**
     * Returns 0L instead of null while the room is unset.
     */
    public Long getRoomId()
    {
        return roomId == null ? 0L : roomId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }

    public void setPcNickName(String pcNickName) {
        this.pcNickName = pcNickName;
    }

    public void setRoomId(Long roomId)
    {
        this.roomId = roomId;
    }

    public ChatRoomAttrLang(Long id) {
        this.id = id;
    }

    public ChatRoomAttrLang(Long id, Long roomId, String pcNickName, String pcLanguage) {
        this.id = id;
        this.roomId = roomId;
        this.pcNickName = pcNickName;
        this.pcLanguage = pcLanguage;
    }

}
