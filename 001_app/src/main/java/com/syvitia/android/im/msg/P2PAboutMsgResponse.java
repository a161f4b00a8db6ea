package com.syvitia.android.im.msg;

/**
 * The native layer's report on a peer-to-peer message's status; the result code is in nRetCode.
 */
public class P2PAboutMsgResponse extends BaseResponse {
}
