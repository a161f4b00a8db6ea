/*
 * Compares MomentPhoto objects by getIndex alone, so photos with equal index keep their relative
 * order under a stable sort such as Collections.sort.
 */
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
        // Sorts by descending index; equal indexes give 0.
        int ret = 0;
        if (lhs.getIndex() > rhs.getIndex()) {
            ret = -1;
        } else if (lhs.getIndex() < rhs.getIndex()) {
            ret = 1;
        }
        return ret;
    }
}
