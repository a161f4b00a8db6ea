package com.syvitia.livecore.db.dao.model;

import com.syvitia.im.core.dao.model.SearchTagMode;

/**
 * One search word of the live search (type 0: a hot keyword from the server, 1: the user's own
 * search), the core's SearchTagMode kept in the live database.
 */
public class LiveSearchMode extends SearchTagMode {

    public LiveSearchMode() {
    }

    public LiveSearchMode(Long _id, Integer type, String content, Long updateTime, String username) {
        super(_id, type, content, updateTime, username);
    }
}
