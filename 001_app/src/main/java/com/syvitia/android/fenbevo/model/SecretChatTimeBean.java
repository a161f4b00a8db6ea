/*
 * Selectable option in a timed-chat picker: display text, selection flag and a distance value. The
 * two-argument constructor leaves distance at 0.
 */
package com.syvitia.android.fenbevo.model;

public class SecretChatTimeBean {
    public String time;
    public boolean isSelect;
    public int distance;

    public SecretChatTimeBean(){}
    public SecretChatTimeBean(String time, boolean isSelect){
        this.time = time;
        this.isSelect = isSelect;
    }
    public SecretChatTimeBean(String time, int distance, boolean isSelect){
        this.time = time;
        this.distance = distance;
        this.isSelect = isSelect;
    }

}
