/*
 * Plain holder for a title, content, a flag, a selection state and two image resource ids.
 */
package com.syvitia.android.fenbevo.model;

public class GroupExpandBean {
    public String title;
    public String content;
    public int flag;
    public boolean isSelected;
    public int leftPressImgResid;
    public int leftNormalImgResid;
}
