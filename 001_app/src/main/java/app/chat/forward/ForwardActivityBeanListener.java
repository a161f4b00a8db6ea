/*
 * Passes a click on a search result to the forward screen's static selectSearchResult helper,
 * along with the clicked bean.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import app.ui.adapter.SearchAdapter;

public class ForwardActivityBeanListener implements SearchAdapter.OnSearchItemClickListener {
    public final ForwardActivity activity;
    public ForwardActivityBeanListener(ForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchBean bean) {
        ForwardActivity.selectSearchResult(activity, bean);
    }
}
