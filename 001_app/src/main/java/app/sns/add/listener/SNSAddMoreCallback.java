package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.fenbevo.ui.moment.SearchTagsActivity;
import com.syvitia.android.gametalk.ui.sns.add.view.MomentAddMoreFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class SNSAddMoreCallback implements MomentAddMoreFragment.Listener {
    
    private final SNSAddActivity activity;
    
    
    public SNSAddMoreCallback(SNSAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onMoreOptionClick() {
        SNSAddActivity.handleMoreOption(activity);
    }
    
    @Override
    public void onExtraOptionClick() {
        SNSAddActivity.handleExtraOption(activity);
    }
    
    @Override
    public void onAddTagClick() {
        SNSAddActivity.access$400("04060001");
        // At five topics a toast replaces opening the tag search, matching the limit in
        // SNSAddTagInsertTask.
        if (SNSAddActivity.getTopicIds(activity).size() >= 5) {
            ToastUtil.showResShort(R.string.moments_tag_txt_five);
        } else {
            // Request code 66 identifies the tag search result.
            SearchTagsActivity.start(activity, 66);
        }
    }
    
    @Override
    public void onOptionClick() {
        SNSAddActivity.access$300("09020302");
        activity.handleOption();
    }
    
}
