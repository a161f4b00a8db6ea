/*
 * Plain int status codes grouped by hundreds: CONN_IDLE 0 and 101 to 104 for connection state, 201
 * and 202 for message sends, 301 and 302 for login results.
 */
package com.syvitia.livecore.im;

public class NetCode {
    public static final int CONN_IDLE = 0;

    public static final int CONN_OK = 101;

    public static final int CONN_FAIL = 102;

    public static final int CONN_BREAK = 103;

    public static final int CONN_A_DEATH = 104;

    public static final int SEND_MSG_OK = 201;

    public static final int SEND_MSG_FAIL = 202;

    public static final int LOGIN_OK = 301;

    public static final int LOGIN_FAIL = 302;

}
