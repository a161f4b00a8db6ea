/*
 * Profile summary of one user: names, two head image URLs, sex and age.
 */
package com.syvitia.android.im.core.model;

public class FaceToFaceUserItem {
    public String pcUserName;
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcBigHeadImg;
    public int iSex;
    public long iAge;

}
