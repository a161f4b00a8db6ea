package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AllGamesPtrHandler extends e.a.a.a.b.f_2 {
    public final NewsAllGamesFragment fragment;

    public AllGamesPtrHandler(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        List<GameCategoryContentInfo> infos = NewsAllGamesFragment.getAdapter(fragment).getItems();
        // A null or empty list returns true without the base check, so pulling always triggers a
        // reload on an empty screen.
        if (infos == null || infos.isEmpty()) {
            return true;
        }
        return super.a(frame, content, header);
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Pull-to-refresh reloads the full list through the fragment.
        NewsAllGamesFragment.reloadDataOf(fragment);
    }
}
