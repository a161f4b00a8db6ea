/*
 * Pull-to-refresh rules for the author news list. An empty or missing list always allows a pull;
 * otherwise the default check decides. A started refresh asks the presenter to load this author's
 * news with true, while AuthorRefreshListener passes false for the same call on load-more.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;
import com.syvitia.android.im.core.model.InformationObject;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AuthorPtrHandler extends PtrDefaultHandler {
    public final NewsGameCenterAuthorActivity activity;

    public AuthorPtrHandler(NewsGameCenterAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<InformationObject> datas = NewsGameCenterAuthorActivity.getAdapter(activity).getItems();
        if (datas == null || datas.isEmpty()) {
            return true;
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().loadAuthorNews(NewsGameCenterAuthorActivity.getUserName(activity), true);
    }
}
