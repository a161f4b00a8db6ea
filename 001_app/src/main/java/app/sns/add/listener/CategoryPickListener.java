/*
 * Returns the user's pick from the game-or-union search screen to the screen that opened it. Each
 * pick becomes a result Intent carrying the search type, id, name and icon under fixed keys. The
 * Intent is set with RESULT_OK, and the activity finishes.
 */
package app.sns.add.listener;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.ui.adapter.SearchAffiliationAdapter;
import app.chat.room.CategoryName;
import app.chat.room.ConvertUtil;

public class CategoryPickListener implements SearchAffiliationAdapter.AffiliationClickListener {
    public final SearchGameOrUnionActivity activity;

    public CategoryPickListener(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryPicked(GameCategory category) {
        Intent it = new Intent();
        it.putExtra("key_type", SearchGameOrUnionActivity.getSearchType(activity));
        // A null category still returns RESULT_OK, with -1 under key_id and no name or icon
        // extras.
        if (category != null) {
            // The long game belong id is narrowed to an int by ConvertUtil.toInt, and the icon
            // extra is taken from tIconThumb.pcBuff.
            it.putExtra("key_id", ConvertUtil.toInt(Long.valueOf(category.iGameBelongId)));
            it.putExtra("key_namevalue", CategoryName.getLocalizedName(category));
            it.putExtra("key_icon", category.tIconThumb.pcBuff);
        } else {
            it.putExtra("key_id", -1);
        }
        
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }

    @Override
    public void onUnionPicked(UnionInfo union) {
        Intent it = new Intent();
        it.putExtra("key_type", SearchGameOrUnionActivity.getSearchType(activity));
        // The union must be non-null here. Its id goes through the same toInt conversion, so both
        // kinds of pick share one int key_id extra, and the icon is the big head image URL.
        it.putExtra("key_id", ConvertUtil.toInt(union.getUnionId()));
        it.putExtra("key_namevalue", union.getPcChatRoomName());
        it.putExtra("key_icon", union.getPcBigHeadImgUrl());
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
}
