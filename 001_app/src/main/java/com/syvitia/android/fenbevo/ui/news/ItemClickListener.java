/*
 * Routes taps on a row of the fragment's question list. The answer button opens the
 * question-writing screen for that item; a tap on any other view in the row logs an analytics
 * event and opens the item's detail screen.
 */
package com.syvitia.android.fenbevo.ui.news;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.fenbevo.ui.news.adapter.AskAdapter;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;

final class ItemClickListener implements AskAdapter.AskClickListener {
    final NewsAskFragment fragment;

    ItemClickListener(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, int position) {
        // The position is looked up in the inner AskAdapter's own item list, and a null entry at
        // that position makes the tap do nothing.
        AskInfo item = fragment.adapter.getItems().get(position);
        if (item != null){
            switch (view.getId()) {
                case R.id.tv_answer_button:
                    AskQuestionActivity.launchFromContext(fragment.getSafeActivity(), 2, item.llId, 0L);
                    break;
                default:
                    IGGAgent.getInstance().onEvent("06000117");
                    AskDetailActivity.start(fragment.getSafeActivity(), item.llId);
                    break;
            }
        }
    }
}
