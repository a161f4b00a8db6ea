/*
 * Both parts are built at construction; the new SnsObject's comment and like arrays start empty.
 */
package com.syvitia.android.im.core.model;

public class NewContentSnsComment {
    public SnsObject tOrgSnsObject = new SnsObject();
    public SnsCommentInfo tSnsCommentInfo = new SnsCommentInfo();
}
