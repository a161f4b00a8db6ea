/*
 * Applies special-list presenter results to the detail page's views. Each handled callback first
 * checks a done or closed flag on the activity and drops results that arrive after that.
 */
package app.special.list;

import android.view.View;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.im.core.model.SpecialInfoObject;

import app.special.adapter.SpecialGameItem;
import app.special.list.api.SpecialListPresenter;

import java.util.List;

public class SpecialInfoListener implements SpecialListPresenter.SpecialListListener {

    private final SpecialDetailActivity activity;

    public SpecialInfoListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpecialGamesLoaded(SpecialInfoObject specialInfo, List<SpecialGameItem> gameItems) {
        if (SpecialDetailActivity.isActivityDone(activity)) {
            return;
        }

        // The loading view is hidden before the special info and game rows are bound.
        SpecialDetailActivity.getLoadingView(activity).setVisibility(View.GONE);
        SpecialDetailActivity.bindData(activity, specialInfo, gameItems);
        SpecialDetailActivity.getPtrLayout(activity).cN();
    }

    @Override
    public void onSpecialInfoListLoaded(boolean success, List<SpecialInfoObject> data) {
        if(SpecialDetailActivity.isActivityClosed(activity)) {
            return;
        }
        // A failed info-list load keeps whatever data the choice layout already has.
        if (success) {
            SpecialDetailActivity.getChoiceLayout(activity).setData(data);
        }
    }

    /**
     * Paged list results are not used by the detail page.
     */
    @Override
    public void onSpecialListPageLoaded(int fromPosition, List<SpecialInfoObject> data,
                                        boolean preLoadNextPage) {
    }

}
