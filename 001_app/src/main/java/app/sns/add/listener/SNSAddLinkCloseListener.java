/*
 * Handles a tap on the link preview's close control. It releases the preview whose key is stored
 * in the tapped view's tag, empties and hides the embedded video container, and clears the
 * moment's stored link. It then refreshes media state and views and shows the URL view again.
 */
package app.sns.add.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

public class SNSAddLinkCloseListener implements View.OnClickListener {

    public final SNSAddActivity activity;

    public SNSAddLinkCloseListener(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout linkRel = (RelativeLayout) v.getParent();
        if (v.getTag() != null) {
            SNSAddActivity.getHtmlViewer(activity).release(v.getTag().toString());
        }
        SNSAddActivity.getYoutubeContainer(activity).removeAllViews();
        SNSAddActivity.getYoutubeContainer(activity).setVisibility(View.GONE);
        // Clearing this field lets the text watcher detect a link again on a later text change.
        activity.momentInfo.mEvrezaUrl = null;
        SNSAddActivity.updateMediaState(activity);
        SNSAddActivity.updateViews(activity);
        SNSAddActivity.getUrlView(activity).setVisibility(View.VISIBLE);
    }
}
