/*
 * Fifteen contact entry kinds; ordinal() follows declaration order, so reordering changes the
 * ordinals.
 */
package com.syvitia.android.fenbevo.model;

public enum ContactBeanType {
    HEAD,
    HEADGAMEROOM,
    HEADSEARCH,
    FOOT,
    FRIEND,
    INVITE,
    UNIONINFO,
    RECOMMEND,
    PUBUSER,
    GAMEROOM,
    SUBUNIONINFO,
    FENNEVAN,
    CHATMSG,
    CONTACTCOUNT,
    RECENT
}
