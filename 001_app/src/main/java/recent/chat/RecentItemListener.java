/*
 * Item predicate for the recent-chat adapter that opens the fragment's menu for the entry being
 * tested.
 */
package recent.chat;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.im.core.module.chat.model.RecentBean;

/**
 * 最近聊天列表项点击
 */
public class RecentItemListener implements BaseListAdapter.ItemPredicate<RecentBean> {

    private final RecentChatFragment fragment;

    public RecentItemListener(RecentChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(RecentBean bean) {
        RecentChatFragment.showMenuFor(fragment, bean);
        // Returns false for every entry, after the menu has been shown.
        return false;
    }
}
