/*
 * Selects what a local search covers: one result kind, all kinds, or a chat-log search mode.
 */
package com.syvitia.android.fenbevo.ui.search.model;

public enum LocalSearchType {
    SEARCH_ALL,
    SEARCH_GAME,//游戏
    SEARCH_FRIEND,//朋友
    SEARCH_UNION,//公会
    SEARCH_GAMEROOM,//房间
    SEARCH_OFFICIAL_ACCOUNT,
    SEARCH_CHAT_LOG,
    SEARCH_CHAT_LOG_FORSET,
    SEARCH_CHAT_LOG_EXPAND
}
