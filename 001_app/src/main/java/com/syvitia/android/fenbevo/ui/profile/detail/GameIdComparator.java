/*
 * Orders game details by the natural String order of their game ids, for sorting each bean's
 * details in GameCategoryLoader; a null id on the first argument throws.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.Comparator;

final class GameIdComparator implements Comparator {

    final GameCategoryLoader loader;

    GameIdComparator(GameCategoryLoader loader) {
        this.loader = loader;
    }

    public int compare(Object game1, Object game2) {
        SelectGameDetail game1Detail = (SelectGameDetail) game1;
        SelectGameDetail game2Detail = (SelectGameDetail) game2;
        return game1Detail.getPcGameId().compareTo(game2Detail.getPcGameId());
    }
}
