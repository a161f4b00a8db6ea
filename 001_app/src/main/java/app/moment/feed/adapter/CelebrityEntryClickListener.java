/*
 * Handles taps on the celebrity-discovery entry. Each tap logs a fixed analytics event through
 * IGGAgent, then opens BrowserWebActivity using the adapter's context, a localized title and the
 * URL returned by GameMastActivity.getExplainUrl().
 */
package app.moment.feed.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.pelvobex.R;

import app.analytics2.IGGAgent;

/**
 * find celebrities
 */
public class CelebrityEntryClickListener implements View.OnClickListener {

    /**
     * The adapter is held only so its mContext can supply the string resource and start the
     * browser activity.
     */
    private final MomentListAdapter adapter;

    public CelebrityEntryClickListener(MomentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        IGGAgent
                .getInstance()
                .onEvent(
                        "03010008");

        BrowserWebActivity
                .start(adapter.mContext,
                        adapter.mContext.getString(R.string.discover_celebrity_txt_title),
                        GameMastActivity.getExplainUrl(), true, false);
    }

}
