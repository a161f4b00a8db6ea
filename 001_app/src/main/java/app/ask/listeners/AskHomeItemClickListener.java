/*
 * Routes taps on rows of the ask home list by the id of the tapped view, logging an analytics
 * event before each screen is opened. Rows with no item at their position are ignored.
 */
package app.ask.listeners;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;
import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.AskHomeAdapter;

public class AskHomeItemClickListener implements AskHomeAdapter.AskItemClickListener {

    private final AskHomePageActivity activity;

    public AskHomeItemClickListener(final AskHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        AskInfo askInfo = activity.adapter.getItem(position);
        if (askInfo == null) {
            return;
        }
        switch (v.getId()) {
        // The answer button opens the question screen in mode 2 for this question, with 0 as the
        // last id.
        case R.id.tv_answer_button:
            IGGAgent.getInstance().onEvent("04020610");
            AskQuestionActivity.start(activity, 2, askInfo.llId, 0L);
            break;
        // Any other view in the row opens the question's detail screen.
        default:
            IGGAgent.getInstance().onEvent("04020603");
            AskDetailActivity.startAskDetail(activity, askInfo.llId);
            break;
        }
    }
}
