/*
 * Monthly tab: maps rank types 0, 1 and 2 to request types 3, 6 and 3. Its refresh title comes
 * from the monthly refresh time that the presenter saves after a monthly or new-fans load.
 */
package com.syvitia.app.live.ui.ranking.item;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.module.system.MingleConfig;

public class RankingMonthlyFragment extends RankingBaseFragment {

    @Override
    protected final String getRefreshTitle() {
        if (getActivity() == null) return "";
        // The stored time is in seconds, and 0 means nothing has been stored yet. Returning null
        // then keeps the default release title, while a missing activity returns an empty string.
        final int time = MingleConfig.getInstance().getInt("live_ranking_refresh_month_time", 0);
        if (time == 0) return null;
        return getString(R.string.live_rank_txt_refresh3, DateFormats.formatSecondsPattern(time, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected final int getRequestType() {
        int type = 0;
        if (rankType == 0) {
            type = 3;
        }

        if (rankType == 1) {
            type = 6;
        }

        if (rankType == 2) {
            type = 3;
        }
        return type;
    }

}
