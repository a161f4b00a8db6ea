/*
 * Track encryption box that passes tenc to its parent as the box type.
 */
package media.mp4.cenc;

import com.googlecode.mp4parser.boxes.AbstractTrackEncryptionBox;

public class TrackEncryptionBox extends AbstractTrackEncryptionBox {
    public TrackEncryptionBox() {
        super("tenc");
    }
}
