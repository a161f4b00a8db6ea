/*
 * Compares BlockCount entries by count in reverse order, so sorting puts the most frequent block
 * first. Equal counts compare as equal.
 */
package com.syvitia.im.core.module.chat.langdetect;

import java.util.Comparator;

/**
 * Orders block counts from the highest count to the lowest.
 */
public final class BlockCountComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {

        BlockCount bc1 = (BlockCount) object1;
        BlockCount bc2 = (BlockCount) object2;

        // For counts 3 and 5 this returns 1, so the entry with 5 sorts ahead.
        if (bc1.count < bc2.count) {
            return 1;
        }
        else if (bc1.count > bc2.count) {
            return -1;
        }
        else {
            return 0;
        }
    }

}
