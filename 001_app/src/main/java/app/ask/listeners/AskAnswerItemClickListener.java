/*
 * Routes taps on an item of the answers list: the answer button opens the question screen for that
 * item, and any other view opens its detail screen, each after logging an analytics event through
 * IGGAgent.
 */
package app.ask.listeners;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskAnswerActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;

import app.ui.adapter.AskHomeAdapter;

public class AskAnswerItemClickListener implements AskHomeAdapter.AskItemClickListener {

    public final AskAnswerActivity owner;

    public AskAnswerItemClickListener(AskAnswerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View viewClicked, int position) {
        AskInfo info = owner.adapter.getItem(position);
        // The adapter returned no item for this position, so nothing is logged or opened.
        if (info == null) {
            return;
        }

        // The branch is chosen by the id of the view that was clicked, not by the position.
        if (viewClicked.getId() == R.id.tv_answer_button) {
            IGGAgent.getInstance().onEvent("04020610");
            AskQuestionActivity.start(owner, 2, info.llId, 0L);
        } else {
            IGGAgent.getInstance().onEvent("04020603");
            AskDetailActivity.startAskDetail(owner, info.llId);
        }

    }

}
