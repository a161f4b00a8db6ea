/*
 * Share menu actions; ShareActivity's adapter uses each ordinal as an item id, so the order
 * matters.
 */
package com.syvitia.android.fenbevo.utils.share;

public enum ShareMenuId {
    PELVOBEX,
    CHAT_ROOM,
    SHARE_CHAT,
    FB,
    WHATS_APP,
    COPY,
    OTHERMORE,
    TRANSLATE,
    COLLECT,
    REPORT,
    DEL,
    OPEN_IN_BROWSER,
    REFRESH,
    SAVE_PHOTO,
    FORWARD_PHOTO,
    ;
}
