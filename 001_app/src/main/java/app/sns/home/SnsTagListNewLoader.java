/*
 * Background loader that fetches a moment by id from the current tag list page. When a moment is
 * found and the activity is still open, it passes that moment to the page as an update.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class SnsTagListNewLoader extends SimpleBackgroundTask<String, Moment> {

    final SnsTagListActivity activity;

    public SnsTagListNewLoader(SnsTagListActivity activity, String tagId) {
        super(tagId);
        this.activity = activity;
    }


    @Override
    public void onResult(Moment momentTagBean) {
        // A null result or a finishing activity means nothing is updated.
        if (!activity.isFinishing() && momentTagBean != null) {
            SnsTagListActivity.getMomentFragments(this.activity)[SnsTagListActivity.getViewPager(this.activity).getCurrentItem()].onMomentUpdated(momentTagBean);
        }
    }


    @Override
    public Moment doInBackground(String params) {
        // findMomentById runs on the background thread, on the fragment picked by the pager's
        // current item.
        return SnsTagListActivity.getMomentFragments(this.activity)[SnsTagListActivity.getViewPager(this.activity).getCurrentItem()].findMomentById(params);
    }

}
