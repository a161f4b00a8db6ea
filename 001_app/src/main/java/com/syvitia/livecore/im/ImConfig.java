/*
 * IM server endpoint constants, plus a public mutable flag that marks the first IM connection.
 */
package com.syvitia.livecore.im;

public class ImConfig {
    //聊天服务器地址
    public static final String IM_IP = "203.0.113.10";
    public static final int IM_PORT = 8088;

    public static final String[] strIps = {"203.0.113.10"};

    public static final int[] iports = {IM_PORT,};

    /**
     * Starts true and can be changed by any class.
     */
    public static boolean isFristConnectIm = true;//第一次连接IM


}
