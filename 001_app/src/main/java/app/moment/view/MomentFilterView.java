/*
 * Filtering view built on MomentView; redeclaring addMoments keeps it abstract, and FilterCallback
 * declares no methods.
 */
package app.moment.view;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public interface MomentFilterView extends MomentView {
    void applyFilter(boolean  hasMore, String momentId, int customType);
    @Override
    void addMoments(List<Moment> data);

    interface FilterCallback {
    }
}
