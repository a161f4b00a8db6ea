/*
 * Orders gift infos by ascending shelve time, so a sort puts the earliest shelved first and equal
 * times compare as 0. Explicit comparisons, unlike subtracting the two times, cannot overflow. A
 * null element throws NullPointerException.
 */
package app.login2;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.Comparator;

public class ShelveTimeComparator implements Comparator<MeltaVikGiftInfo> {

    final MeltaVikManager meltaVikManager;

    public ShelveTimeComparator(MeltaVikManager meltaVikManager) {
        this.meltaVikManager = meltaVikManager;
    }

    @Override
    public int compare(MeltaVikGiftInfo lhs, MeltaVikGiftInfo rhs) {
        if (lhs.getIShelveTime() < rhs.getIShelveTime()) {
            return -1;
        } else if (lhs.getIShelveTime() > rhs.getIShelveTime()) {
            return 1;
        } else {
            return 0;
        }
    }
}
