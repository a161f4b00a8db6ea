/*
 * Handles a tap in one tag's option list, comparing the item id against the delete string
 * resource, so each item must carry a resource id as its id.
 */
package app.sns.add.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.add.SearchTagsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameTags;

public class TagDeleteClickListener implements AdapterView.OnItemClickListener {
    
    private final SearchTagsActivity activity;
    private final GameTags tags;
    
    
    public TagDeleteClickListener(SearchTagsActivity activity, GameTags tags) {
        this.activity = activity;
        this.tags = tags;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int resultId = (int)id;
        if (resultId == R.string.moment_del_delete) {
            // The tag is deleted through the presenter and the list is reloaded with
            // loadTags(false) straight after.
            activity.getPresenter().deleteTag(tags);
            activity.getPresenter().loadTags(false);
        }
    }
    
}
