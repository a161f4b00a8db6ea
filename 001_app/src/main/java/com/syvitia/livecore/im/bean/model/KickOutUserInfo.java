/*
 * Plain data holder for a kick-out event, with three int fields and no behavior.
 */
package com.syvitia.livecore.im.bean.model;

public class KickOutUserInfo {
    /*
     * 被踢用户Uin
     */
    public int KickOutUin;
    /*
     * 被踢时长（分钟）
     */
    public int KickOutTimeLen;
    /*
     * 执行踢人操作的用户Uin
     */
    public int AdminUin;
}
