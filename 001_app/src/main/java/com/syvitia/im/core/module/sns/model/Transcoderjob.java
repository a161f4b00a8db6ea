/*
 * Holds a transcoding job's input object name, output url and integer state.
 */
package com.syvitia.im.core.module.sns.model;

/**
 * vod 任务
 */
public class Transcoderjob {
    public String inputobjectname;
    public String outputurl;
    public int state;

}
