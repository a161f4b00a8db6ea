/*
 * History item record holding an int id plus four text fields: mins, src, thumb and title.
 */
package com.syvitia.livecore.model;

public class LiveHistoryModel {

    public int id;
    public String mins;
    public String src;
    public String thumb;
    public String title;

}
