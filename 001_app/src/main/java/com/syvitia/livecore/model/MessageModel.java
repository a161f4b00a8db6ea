/*
 * Message record whose id and stime are boxed Long, so they can be null and unboxing a missing
 * value throws NullPointerException.
 */
package com.syvitia.livecore.model;

public class MessageModel {

    public Long id;
    public int reftype;
    public String avtar;
    public String nickname;
    public int nums;
    public int flag;
    public String msg;
    public Long stime;
    public int total;
    public String title;
}
