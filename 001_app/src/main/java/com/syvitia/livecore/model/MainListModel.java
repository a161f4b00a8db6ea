/*
 * List entry for a broadcaster's room: studio and user ids, thumbnail, title, viewer count,
 * curated, online and feed flags, air and near times, and tags of the top-level Tag type.
 */
package com.syvitia.livecore.model;

import java.util.List;

public class MainListModel {
    public int iscurated;
    public int studioid;
    public String thumb;
    public int olstatus;
    public int viewer;
    public String lvicon;
    public String title;
    public String nickname;
    public String avtar;
    public long airtime;
    public long neartime;
    public int isfeed;
    public int userid;
    public List<Tag> tags;

}
