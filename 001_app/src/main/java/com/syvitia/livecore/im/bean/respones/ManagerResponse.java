/*
 * Response bean with five int access and manager fields, whose codes are not defined here.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class ManagerResponse extends JniResponse {
    public int userid;
    public int access;
    public int admin;
    public int ismanager;
    public int setmng;
}
