/*
 * An int count, a String id null until set, and an eagerly built AskContent.
 */
package com.syvitia.android.im.core.model;

public class SearchAskItem {
    public int iCommentCount;
    public String llId;
    public AskContent tContent = new AskContent();
}
