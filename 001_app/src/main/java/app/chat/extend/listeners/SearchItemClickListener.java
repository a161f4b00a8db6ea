/*
 * Opens a detail screen for a tapped member in the popup's search list, after logging an analytics
 * event. Game room data is checked before union data, and a bean with neither does nothing beyond
 * the event. Each branch opens the in-room or in-union detail screen when the popup's id passes
 * the matching membership check, and a general profile otherwise.
 */
package app.chat.extend.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;

import app.analytics2.IGGAgent;
import app.chat.room.ConvertUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class SearchItemClickListener implements BaseListAdapter.ItemClickListener {
    public final UnionMemberPopup popup;

    public SearchItemClickListener(UnionMemberPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int pos) {
        IGGAgent.getInstance().onEvent("04020202");
        // pos indexes the adapter's current items, which refreshCount and setOnlineOnly replace
        // wholesale.
        SearchBean searchBean = UnionMemberPopup.getAdapter(popup).getItems().get(pos);
        if (searchBean.gameRoomMemberInfo != null) {
            if (popup.isGameRoomMember(UnionMemberPopup.getUnionId(popup))) {
                GameRoomMemberDetailActivity.startWithAccountId(UnionMemberPopup.getContext(popup),
                        ConvertUtil.toLong(searchBean.gameRoomMemberInfo.getTAccountId()), searchBean.gameRoomMemberInfo.getIRoomId());
            } else {
                ProfileRouter.openProfile(UnionMemberPopup.getContext(popup), searchBean.gameRoomMemberInfo.getUserName(), 125, "");
            }
        } else if (searchBean.unionMemberDetailInfo != null) {
            if (popup.isUnionMember(UnionMemberPopup.getUnionId(popup))) {
                UnionMemberDetailActivity.start(UnionMemberPopup.getContext(popup),
                        searchBean.unionMemberDetailInfo.getUserName(), searchBean.unionMemberDetailInfo.getUnionId());
            } else {
                ProfileRouter.openProfile(UnionMemberPopup.getContext(popup), searchBean.unionMemberDetailInfo.getUserName(), 125, "");
            }
        }
    }

    /**
     * Long presses are not handled and return false.
     */
    @Override
    public boolean onItemLongClick(int pos) {
        return false;
    }
}
