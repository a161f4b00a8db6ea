/*
 * Orders SelectGameDetail entries by ascending pcGameId using that value's own compareTo;
 * GameBeanBuilder uses it to sort each bean's detail list.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.Comparator;

final class GameDetailIdComparator implements Comparator {
    final GameBeanBuilder builder;

    GameDetailIdComparator(GameBeanBuilder gameBeanBuilder) {
        this.builder = gameBeanBuilder;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        SelectGameDetail selectGameDetail = (SelectGameDetail) lhs;
        return selectGameDetail.getPcGameId().compareTo(((SelectGameDetail) rhs).getPcGameId());
    }
}
