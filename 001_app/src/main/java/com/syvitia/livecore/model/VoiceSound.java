/*
 * Plain holder of a vid number and a url string, read through public fields.
 */
package com.syvitia.livecore.model;

public class VoiceSound {
    public int vid;
    public String url;
}
