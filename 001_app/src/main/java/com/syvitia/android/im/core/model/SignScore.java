/*
 * An int score and a String user name that is null until set.
 */
package com.syvitia.android.im.core.model;

public class SignScore {
    public int iScore;
    public String pcUserName;
}
