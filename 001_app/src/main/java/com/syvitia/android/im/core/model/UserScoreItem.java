/*
 * Holds one score entry: a score, a total score, a description and a creation time.
 */
package com.syvitia.android.im.core.model;

public class UserScoreItem {
    public long iCreateTime;
    public int iScore;
    public long iTotalScore;
    public String pcScoreDesc;
}
