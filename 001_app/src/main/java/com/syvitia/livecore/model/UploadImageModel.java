/*
 * Uploaded image record: an int id with smsrc and src strings.
 */
package com.syvitia.livecore.model;

public class UploadImageModel {

    public int id;
    public String smsrc;
    public String src;
}
