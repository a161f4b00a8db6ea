package com.syvitia.android.im.core.response;

/**
 * 名片点赞/取消点赞回包
 */
public class PlayerCardLikeOptResp extends Response {

}
