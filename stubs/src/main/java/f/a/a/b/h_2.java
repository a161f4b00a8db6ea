package f.a.a.b;

import android.net.Uri;

/**
 * Stand-in for the long-text editor library's upload contract, under the shrunk names the app
 * calls: a_2 receives the events of one inserted media's upload.
 */
public interface h_2 {

    interface a_2 {
        /** The media at uri is stored at url (width and height 0 when unknown). */
        void a(Uri uri, String url, int width, int height);

        /** The upload of the media at uri failed with this message. */
        void a(Uri uri, String message);

        /** Percent of the media at uri sent so far. */
        void a(Uri uri, int progress);
    }
}
