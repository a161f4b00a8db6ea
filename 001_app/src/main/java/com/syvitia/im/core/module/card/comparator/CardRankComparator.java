/*
 * Sorts card ranking entries so that those with more collected albums come first and, among
 * entries with equal album counts, those with more unused cards come first.
 */
package com.syvitia.im.core.module.card.comparator;

import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.im.core.util.ValueUtils;

import java.util.Comparator;

/**
 * 比较规则：
 * a)收集书多的排在前面；
 * b)收集书相同的新版卡多的排在前面。
 */
public final class CardRankComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        CardRankItem firstItem = (CardRankItem) first;
        CardRankItem secondItem = (CardRankItem) second;
        // The second item is passed before the first, which reverses the order ValueUtils.compare
        // gives for (first, second). Any argument that is not a CardRankItem throws
        // ClassCastException.
        int albumOrder = ValueUtils.compare(secondItem.iCollectedAlbumCount, firstItem.iCollectedAlbumCount);
        int result = albumOrder;
        if (albumOrder == 0) {
            result = ValueUtils.compare(secondItem.iUnUseCardCount, firstItem.iUnUseCardCount);
        }
        return result;
    }

}
