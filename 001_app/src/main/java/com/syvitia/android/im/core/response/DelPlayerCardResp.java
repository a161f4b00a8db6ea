package com.syvitia.android.im.core.response;

/**
 * 删除名片回包
 */
public class DelPlayerCardResp extends Response {
}
