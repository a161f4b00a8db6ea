/*
 * Callbacks for the photo picker: selected album lookup, send completion and video selection with
 * id, duration and size.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;

public interface SelectPhotoCallback {
    SelectAlbumBean getSelectedAlbum();

    void onSendFinished(boolean toSendRaw, boolean isZaluTimeline);

    void onVideoSelected(String videoId, int duration, long size);
}
