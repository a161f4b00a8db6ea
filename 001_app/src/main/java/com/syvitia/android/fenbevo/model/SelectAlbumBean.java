/*
 * Serializable draft of a media post: chosen images or videos, forward target, privacy and type
 * codes, location, text and mentioned users.
 */
package com.syvitia.android.fenbevo.model;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.util2.FileUtils;

import java.io.Serializable;
import java.util.List;

public class SelectAlbumBean implements Serializable {

    private static final long serialVersionUID = -2459805069279685054L;

    public int count = 0;
    public boolean isSelected = false;
    public boolean isForward = false;

    public List<MediaItem> imageList;

    public List<VideoBean> videoList;

    public String phoneName;

    public String forwardMomentId;

    public int iType;
    public int iprivacyId;
    public String locationName;
    public double fLongitude;
    public double fLatitude;
    public String content;
    public String[] strAtUserArr;


    /**
     * Returns the first path that is non-empty and exists on disk, skipping others. For example,
     * paths "", a deleted file and "/a.jpg" give "/a.jpg". A null list, an empty list or no usable
     * path gives null.
     */
    public String getFirstImagePath() {
        if (this.imageList != null && this.imageList.size() > 0) {
            for (int i = 0, size = imageList.size(); i < size; i++) {
                final MediaItem media = imageList.get(i);
                if (!TextUtils.isEmpty(media.path) && FileUtils.existsByPath(media.path)) {
                    return media.path;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at list size, not at files, so this can be false while getFirstImagePath still
     * returns null.
     */
    public boolean isEmptyImage(){
        return this.imageList == null || this.imageList.size() == 0;
    }
}
