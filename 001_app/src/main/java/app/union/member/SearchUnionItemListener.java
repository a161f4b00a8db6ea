/*
 * Item click handler for the union search results. It takes the clicked row from the list's
 * adapter as a SearchBean and reads its group info.
 */
package app.union.member;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.SearchUnionActivity;
import com.syvitia.im.core.dao.model.GroupInfo;

public class SearchUnionItemListener implements AdapterView.OnItemClickListener {
    public final SearchUnionActivity activity;

    public SearchUnionItemListener(SearchUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be SearchBean instances, or the cast throws ClassCastException.
        SearchBean searchBean = (SearchBean) parent.getAdapter().getItem(position);
        GroupInfo groupInfo = searchBean.groupInfo;
    }
}
