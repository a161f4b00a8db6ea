package com.syvitia.android.fenbevo.ui.video;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoBean implements Serializable {

    String duration;
    private String ffmpegPath;
	private String year;
	private Bitmap bmp;
    int id;
    /**
     * Whole seconds, at least 1 for any nonempty file; duration holds the display text.
     */
    int length;
    String name;
    String path;
    long size;
    boolean isSelected = false;

    String description;
    String title;
    String type;

    private int state;
}
