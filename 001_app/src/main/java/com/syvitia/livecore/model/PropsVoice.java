/*
 * Record pairing an id, type and tid with a url string.
 */
package com.syvitia.livecore.model;

public class PropsVoice {
    public int id;
    public int type;
    public int tid;
    public String url;
}
