/*
 * Query view built on MomentView that adds cache checks, counts and paged or ranged moment
 * lookups.
 */
package app.moment.view;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public interface MomentQueryView extends MomentView {
    boolean hasCachedMoments(String momentId);
    int countMoments(String cur, String momentId);
    List<Moment> queryMomentsByPage(String cur, int i);
    void loadMomentsForUser(String momentId);
    List<Moment> queryMomentsByRange(String cur, String momentId, int momentUiType);

    /**
     * Nested interfaces are implicitly static, so a class can implement this callback without
     * implementing the enclosing view.
     */
    interface QueryCallback {
        void onQueryResultWithFlags(String momentId, String cur, int momentUiType, boolean isHeader, boolean isCompleted);

        void onQueryResult(int type, String momentId, int momentType, boolean isHeader);
    }
}
