/*
 * Response bean with a username, a followed flag and a coin count.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class MeldeLorOpenRespones extends JniResponse {
    public String username;
    public int followed;
    public int coins;
}
