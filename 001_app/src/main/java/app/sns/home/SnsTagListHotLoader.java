/*
 * Background loader that looks up a moment by client id in the tag list page now shown. It hands
 * the moment to that page's fragment, together with whether the moment carries the activity's tag.
 * The lookup runs in doInBackground and the delivery in onResult. Each of them finds the page from
 * the pager's current item at the moment it runs.
 */
package app.sns.home;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class SnsTagListHotLoader extends SimpleBackgroundTask<String, Moment> {

    final SnsTagListActivity activity;

    public SnsTagListHotLoader(SnsTagListActivity activity, String tagId) {
        super(tagId);
        this.activity = activity;
    }

    @Override
    public void onResult(Moment momentTagBean) {
        // A finishing activity gets no update.
        if (activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(SnsTagListActivity.getTagId(this.activity))) {
            boolean bMatch = false;
            // A null moment, or one with no tag ids, counts as no match but is still passed on.
            if (!(momentTagBean == null || TextUtils.isEmpty(momentTagBean.getPllTagId()))) {
                // The tag id field holds several ids joined by one separator character. Any piece
                // that exactly equals the activity's tag is a match. For example, pieces "a" and
                // "b" with tag "b" match.
                String[] splits = momentTagBean.getPllTagId().split("\u2465");
                for (int i = 0; i < splits.length; i++) {
                    if (splits[i].equals(SnsTagListActivity.getTagId(this.activity))) {
                        bMatch = true;
                        break;
                    }
                }
            }
            SnsTagListActivity.getMomentFragments(this.activity)[SnsTagListActivity.getViewPager(this.activity).getCurrentItem()].onMomentLoaded(momentTagBean, bMatch);
            return;
        }
        // With no tag set on the activity, the moment always counts as matching.
        SnsTagListActivity.getMomentFragments(this.activity)[SnsTagListActivity.getViewPager(this.activity).getCurrentItem()].onMomentLoaded(momentTagBean, true);
    }

    @Override
    public Moment doInBackground(String param) {
        // The page is taken from the pager here, on the background thread, and taken again in
        // onResult.
        return SnsTagListActivity.getMomentFragments(this.activity)[SnsTagListActivity.getViewPager(this.activity).getCurrentItem()].findMomentByClientId(param);
    }
}
