/*
 * Pairs two nested objects, both created at construction, so neither starts null.
 */
package com.syvitia.android.im.core.model;

public class NewContentAskComment {
    public AskCommentInfo tAskCommentInfo = new AskCommentInfo();
    public AskInfo tOrgAskInfo = new AskInfo();
}
