/*
 * Serializable snapshot of a live room and its broadcaster: stream addresses (thumb, link, m3u8,
 * hls, an RTMP list and substreams), tags, profile and level values, live and online status, IM
 * connection details, charm state, follow state, SDK type and guardian member info. Flag fields
 * are ints, and isFollow, isFeed and isOnline turn them into booleans by comparing against the
 * class constants. Java serialization of an instance fails with NotSerializableException if any
 * non-null field holds a type that is not Serializable, so field types added here must keep that
 * in mind.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveRoomModel implements Serializable {

    public String thumb;
    public String link;
    public String m3u8;
    public String hls;
    public List<String> rtmp;

    /**
     * Typed with the top-level Tag class, not the inner LiveRoomModel.Tag declared below, and
     * reached only through getTags and setTags.
     */
    private ArrayList<com.syvitia.livecore.model.Tag> tags;
    public String title;
    // 以下为主播model
    public int userid;
    public long gameid;
    public String nickname;
    public String avtar;
    public String lvicon;
    public String rlvicon;
    public int viewer;
    public int neartime;
    public long pausetime;
    public int pausewindow;

    public int isboradcast;// 是否直播
    public boolean isendlive;// 是否下播
    public int studioid;
    public int eventid;
    public int isfeed;
    public int charms;
    public int lcharms;

    public String wgusername;//主播国服游戏名
    public int livestatus;// 直播状态
    public float aexp;
    public float rexp;
    public int rlv;
    public int alv;
    public int views; //累计观看

    /**
     * Each key maps to its own list of stream address strings.
     */
    public HashMap<String, List<String>> substreams; //旁路直播流地址

    public Im im;
    public Charm mycharms;
    public long airtime;

    public int olstatus;
    public int historyvideoid;
    public String currRev;

    public int isfollow;
    public AgoraInfo agora;
    public int sdk_type;    //SDK使用的类型 Agora = 1
    /**
     * Values for isfollow; isFeed also reuses FOLLOW_YES to read isfeed.
     */
    public static final int FOLLOW_YES = 1;
    public static final int FOLLOW_NO = 0;
    /**
     * Values for olstatus, read by isOnline.
     */
    public static final int OLSTATUS_ONLINE = 1;
    public static final int OLSTATUS_OFFONLINE = 0;
    /**
     * Static but not final, unlike the constants above, so its value of 1 can be reassigned at run
     * time; sdk_type is compared with it to detect Agora.
     */
    public static int SDK_MODE_AGORA = 1;

    public int guarduser;
    public int totalincome;
    /**
     * 守护用户信息
     */
    public int guardexpire;//守护过期时间，时间戳
    public String guardavtar;
    public String guardnickname;//守护的成员名
    public String guardusername;//国服名
    public int guardlv;//等级
    public int guardprice;//守护费用

    /**
     * True only when isfollow equals 1; 0 and any other value count as not followed.
     */
    public boolean isFollow() {
        return isfollow == FOLLOW_YES;
    }
    /**
     * Reads isfeed against FOLLOW_YES, so 1 gives true and every other value false.
     */
    public boolean isFeed() {
        return isfeed == FOLLOW_YES;
    }
    /**
     * True only for olstatus 1; 0 and any other value give false.
     */
    public boolean isOnline(){
        return olstatus == OLSTATUS_ONLINE;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this model.
     */
    public ArrayList<com.syvitia.livecore.model.Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<com.syvitia.livecore.model.Tag> tags) {
        this.tags = tags;
    }

    /**
     * Inner, non-static Tag separate from the top-level Tag class; the tags field does not use
     * this one.
     */
    public class Tag implements Serializable {
        public int id;
        public String name;
    }

    /**
     * IM connection details: host, port and token, plus iuin and nick strings.
     */
    public class Im implements Serializable{
        public String host;
        public String token;
        public int port;
        public String iuin;
        public String nick;
    }

    /**
     * Type of mycharms: a status code with charms and airtime integers.
     */
    public class Charm implements Serializable{
        public int status;
        public int charms;
        public int airtime;
    }
}
