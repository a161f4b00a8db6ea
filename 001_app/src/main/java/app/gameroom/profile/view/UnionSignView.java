/*
 * Defines the sign ranking contract: one request method on the view side and a nested listener for
 * results. SignRankRefreshListener calls onUnionSignUpdated from pull-to-refresh.
 */
package app.gameroom.profile.view;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;

import java.util.ArrayList;

import app.lifecycle.delegate.ActivityDelegate;

public interface UnionSignView extends ActivityDelegate {

    /**
     * The longs and booleans are positional, so order matters. SignRankRefreshListener passes 1
     * for pageSize and false for both refresh and loadMore.
     */
    void onUnionSignUpdated(final long unionId,
                            final String userName,
                            final long page,
                            final long pageSize,
                            final boolean signed,
                            final boolean refresh,
                            final boolean loadMore,
                            final boolean fromUnion);

    interface UnionSignListener {

        void showSignResult(final int errorCode);

        /**
         * The trailing counts mix types: selected and past are long, while future and total are
         * int. Arguments must follow this declaration exactly, because many swaps still compile.
         */
        void showSignAndScore(final int errorCode,
                              final ArrayList<UnionSignInfo> signs,
                              final ArrayList<UnionScoreInfo> scores,
                              final long startDay,
                              final long endDay,
                              final boolean signAllowed,
                              final boolean refresh,
                              final long selected,
                              final long past,
                              final int future,
                              final int total);
    }
}
