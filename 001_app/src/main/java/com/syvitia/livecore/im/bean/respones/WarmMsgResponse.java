/*
 * Holds uin and msg as Strings, unlike the int or long accounts in the other beans here.
 */
package com.syvitia.livecore.im.bean.respones;

/**
 * 警告消息，下达命令，手机这边处理
 */
public class WarmMsgResponse {
    public String uin;
    public String msg;
}
