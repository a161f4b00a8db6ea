/*
 * Plain record with packet, user and sender IDs and three strings, with no JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

public class MeldeLorResponse {
    public int packetid;
    public int userid;
    public int senduser;
    public String nickname;
    public String getusernick;
    public String avtar;
}
