/*
 * Holds two face strings, two thumbnail integers and a bitmap. The constructor fills every field
 * except faceBitmap, which stays null until it is assigned directly.
 */
package com.syvitia.android.fenbevo.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AvatarMakeBean implements Serializable {

    public String faceShow;
    public String faceMask;
    public int faceThumbShown;
    public int faceThumbShowh;
    public Bitmap faceBitmap;

    public AvatarMakeBean(String faceShow, String faceMask, int faceThumbShown, int faceThumbShowh) {
        this.faceShow = faceShow;
        this.faceMask = faceMask;
        this.faceThumbShown = faceThumbShown;
        this.faceThumbShowh = faceThumbShowh;
    }
}
