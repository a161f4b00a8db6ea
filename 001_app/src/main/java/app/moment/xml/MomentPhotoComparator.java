package app.moment.xml;

import com.syvitia.im.core.dao.model.MomentPhoto;

import java.util.Comparator;

/**
 * 照片的排序比较
 *
 */
public final class MomentPhotoComparator implements Comparator<MomentPhoto> {

    @Override
    public int compare(MomentPhoto lhs, MomentPhoto rhs) {
        // Sorts by descending index; it never returns 0, and equal indexes give 1.
        int ret = -1;
        if (lhs.getIndex() > rhs.getIndex()) {
            ret = -1;
        } else {
            ret = 1;
        }
        return ret;
    }
}
