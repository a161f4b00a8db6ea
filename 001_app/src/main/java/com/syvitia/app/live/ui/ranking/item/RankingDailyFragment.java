/*
 * Daily tab: maps rank types 0, 1 and 2 to request types 1, 4 and 1 and uses a fixed refresh
 * title. The gold and gift loads store no refresh time for types 1 or 4.
 */
package com.syvitia.app.live.ui.ranking.item;

import com.syvitia.android.pelvobex.R;

public class RankingDailyFragment extends RankingBaseFragment {

    @Override
    protected final String getRefreshTitle() {
        if (getActivity() == null) return "";
        return getString(R.string.live_rank_txt_refresh1);
    }

    @Override
    protected final int getRequestType() {
        int type = 0;
        if (rankType == 0) {
            type = 1;
        }
        if (rankType == 1) {
            type = 4;
        }

        if (rankType == 2) {
            type = 1;
        }
        return type;
    }
}
