/*
 * Reply to a create or edit of a player card; the id and create time are only set on creation.
 */
package com.syvitia.android.im.core.response;

/**
 * 新建编辑名片信息返回
 */
public class SetPlayerCardResp extends Response {
    public String llPlayerCardId;               //动态ID:当SETTYPE=1创建名片时生效，否则为空串
    public long  iPlayerCardCreateTime;          //动态创建时间:当SETTYPE=1创建名片时生效
}
