/*
 * Routes a tap on an ask list row by the id of the tapped view. The answer button opens the
 * question screen for that ask, and any other view logs a click event and opens the ask's detail
 * screen.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;

import app.news.adapter.AskInfoAdapter;

public class AskItemClickListener implements AskInfoAdapter.AskItemListener {
    public final NewsAskFragment owner;

    public AskItemClickListener(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The row is looked up by position in the adapter's current items. A null entry returns
        // early, so nothing opens and nothing is logged.
        final AskInfo info = NewsAskFragment.getAdapter(owner).getItems().get(pos);
        if (info == null) {
            return;
        }
        if (view.getId() == R.id.tv_answer_button) {
            AskQuestionActivity.start(NewsAskFragment.getActivitySafe(owner), 2, info.llId, 0L);
        } else {
            NewsAskFragment.logClick("06000117");
            AskDetailActivity.startAskDetail(NewsAskFragment.getActivityOf(owner),
                    info.llId);
        }
    }
}
