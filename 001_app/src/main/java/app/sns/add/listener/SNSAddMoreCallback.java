/*
 * Routes taps in the post editor's add-more panel to SNSAddActivity helpers or to other screens,
 * logging an event first for the label and link items.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.fenbevo.ui.moment.SearchTagsActivity;
import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;
import com.syvitia.android.gametalk.ui.sns.add.view.MomentAddMoreFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class SNSAddMoreCallback implements MomentAddMoreFragment.ActionListener {
    
    private final SNSAddActivity activity;
    
    
    public SNSAddMoreCallback(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    /** The long-post item opens the long text editor, as the app's router does. */
    @Override
    public void onPostClick() {
        CreateLongTextActivity.startForUnion(activity, null, 101);
    }

    @Override
    public void onMentionClick() {
        // Mention and extra-option taps are forwarded unchanged to static helpers on the activity.
        SNSAddActivity.handleMoreOption(activity);
    }
    
    @Override
    public void onExtraOptionClick() {
        SNSAddActivity.handleExtraOption(activity);
    }
    
    @Override
    public void onLabelClick() {
        // Logs the event, then enforces a limit of five topics: with 5 or more ids already
        // recorded the user gets a toast and the tag search is not opened.
        SNSAddActivity.access$400("04060001");
        if (SNSAddActivity.getTopicIds(activity).size() >= 5) {
            ToastUtil.showResShort(R.string.moments_tag_txt_five);
        } else {
            SearchTagsActivity.start(activity, 66);
        }
    }
    
    @Override
    public void onLinkClick() {
        SNSAddActivity.access$300("09020302");
        activity.handleOption();
    }
    
}
