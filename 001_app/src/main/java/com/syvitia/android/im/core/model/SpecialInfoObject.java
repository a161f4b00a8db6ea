/*
 * An int comment count, four Strings, and ptGameList, an array that starts null.
 */
package com.syvitia.android.im.core.model;

public class SpecialInfoObject {
    public int iTotalCommentCount;
    public String llId;
    public String pcBigCoverUrl;
    public String pcBriefIntro;
    public String pcTitle;
    public SpecialGameObj[] ptGameList;
}
