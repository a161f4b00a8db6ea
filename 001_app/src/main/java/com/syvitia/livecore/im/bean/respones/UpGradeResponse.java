/*
 * Level-up broadcast holding experience, level and account for two users, one set prefixed r and
 * the other prefixed a.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

/**
 * 点赞经验值，等级升级广播
 */
public class UpGradeResponse extends JniResponse {
    public long rexp;
    public int rlv;
    public int ruin;
    public long aexp;
    public int alv;
    public int auin;
}
