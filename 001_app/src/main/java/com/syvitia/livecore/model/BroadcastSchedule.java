/*
 * A planned broadcast's time, tag, title and photo; Lombok's @Data generates its accessors.
 */
package com.syvitia.livecore.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;

import lombok.Data;

@Data
public class BroadcastSchedule {
    private Date scheduleDt;
    private int tagId;
    private Tag tag;
    private String title;
    private Uri photoUri;
    private boolean isRotated;
    private String photoUrl;

    /**
     * tagId is unboxed to int, so null throws NullPointerException.
     */
    public BroadcastSchedule(Date scheduleDt, Integer tagId, String title, Uri photoUri, boolean isRotated) {
        this.scheduleDt = scheduleDt;
        this.tagId = tagId;
        this.title = title;
        this.photoUri = photoUri;
        this.isRotated = isRotated;
    }

    public BroadcastSchedule() {
    }

    /**
     * Keeps the first list element; a null or empty list clears tag.
     */
    public void setTag(ArrayList<Tag> tags) {
        if (tags != null && !tags.isEmpty()) {
            tag = tags.get(0);
        }else{
            tag = null;
        }
    }

}
