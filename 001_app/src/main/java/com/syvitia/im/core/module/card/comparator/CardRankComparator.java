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
    public final int compare(Object obj, Object obj1) {
        CardRankItem cardrankitem = (CardRankItem) obj;
        CardRankItem cardrankitem1 = (CardRankItem) obj1;
        // Arguments are swapped so the item with more collected albums sorts first; on a tie, the
        // one with more iUnUseCardCount sorts first.
        int i = ValueUtils.compare(cardrankitem1.iCollectedAlbumCount, cardrankitem.iCollectedAlbumCount);
        int j = i;
        if (i == 0) {
            j = ValueUtils.compare(cardrankitem1.iUnUseCardCount, cardrankitem.iUnUseCardCount);
        }
        return j;
    }

}
