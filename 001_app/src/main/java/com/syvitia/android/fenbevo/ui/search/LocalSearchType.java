/*
 * Lists the local search modes that LocalSearchActivity reads from its search_type extra.
 */
package com.syvitia.android.fenbevo.ui.search;

/**
 * 本地搜索类型
 */
public enum LocalSearchType {
    SEARCH_ALL, SEARCH_FRIEND, SEARCH_UNION, SEARCH_GAMEROOM, SEARCH_OFFICIAL_ACCOUNT, SEARCH_CHAT_LOG, SEARCH_CHAT_LOG_FORSET, SEARCH_CHAT_LOG_EXPAND
}
