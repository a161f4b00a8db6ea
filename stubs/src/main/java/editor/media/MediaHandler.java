package editor.media;

import android.net.Uri;

import f.a.a.b.h_2;

/**
 * Stand-in for the long-text editor library's upload engine contract: the app uploads the media
 * the editor inserts, reports to the editor's listener, and cancels when a media is removed.
 */
public interface MediaHandler {

    void loadMedia(Uri uri, Listener listener);

    void removeMedia(Uri uri);

    interface Listener extends h_2.a_2 {
    }
}
