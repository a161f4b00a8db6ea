/*
 * Orders game details by their game id strings in ascending natural order; GameListLoader uses it
 * to sort the list of server entries inside each game bean.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.Comparator;

final class GameDetailComparator implements Comparator<SelectGameDetail> {
    final GameListLoader loader;

    GameDetailComparator(GameListLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(SelectGameDetail lhs, SelectGameDetail rhs) {
        return lhs.getPcGameId().compareTo(rhs.getPcGameId());
    }
}
