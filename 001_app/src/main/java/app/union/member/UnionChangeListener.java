/*
 * Keeps the title list in step with union changes. It reloads titles when the loaded union list
 * contains the presenter's room, and closes the screen when that room id appears in a batch
 * result.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.TitleListActivity;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.callback.union.UnionAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnionChangeListener extends UnionAdapter {
    public final TitleListActivity activity;

    public UnionChangeListener(TitleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnionListLoaded(List<UnionInfo> list) {
        for (UnionInfo unionInfo : list) {
            // A room listed more than once triggers one title load per match.
            if (unionInfo.getUnionId().longValue() == activity.getPresenter().getRoomId()) {
                activity.getPresenter().loadTitles();
            }
        }
    }

    @Override
    public void onBatchResult(ArrayList<Long> resultMap, List<Boolean> list) {
        long roomId = activity.getPresenter().getRoomId();
        // Every id is checked, and a match with the current room finishes the activity.
        for (long result : resultMap) {
            if (roomId == result) {
                activity.finish();
            }
        }
    }
}
