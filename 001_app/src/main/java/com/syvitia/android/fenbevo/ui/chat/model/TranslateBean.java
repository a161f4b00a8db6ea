/*
 * Holds the data for translating one piece of content: the text, its original and target languages
 * and the translation. It also keeps the id, user and type, and the message, collection item,
 * union notice or activity the text comes from.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UnionNotice;

public class TranslateBean {
    public String translateId;
    public String userName;
    public int type;
    public CollectionItem mItem;
    public long unionId;
    public ChatMsg chatMsg;
    public UnionNotice notice;
    public ActivitiesDetail active;

    public String content;
    public String oldLanguage;
    public String language;
    public String translation;
}
