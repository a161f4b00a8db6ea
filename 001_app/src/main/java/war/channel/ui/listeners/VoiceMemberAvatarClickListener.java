/*
 * Handles taps in the horizontal strip of picked members. Tapping the avatar of another user who
 * is still selected unpicks them from both the strip and the main list and lowers the picked
 * count, after which the title's right side is refreshed.
 */
package war.channel.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.VoiceMemberActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;

public class VoiceMemberAvatarClickListener implements BaseListAdapter.ItemClickListener {

    public final VoiceMemberActivity activity;

    public VoiceMemberAvatarClickListener(VoiceMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The bean is read from the horizontal adapter by position, so position must index that
        // list, not the member list.
        SearchBean bean = (SearchBean) VoiceMemberActivity.getHorizontalAdapter(activity).getItems().get(position);
        if (v.getId() == R.id.img_avatar) {
            String selfUserName = CoreProvider.getInstance().getUserInfo().getUserName();
            // Empty names and the local user's own avatar are ignored, so the user cannot remove
            // themselves from the strip.
            if (!TextUtils.isEmpty(bean.getUserName()) && !bean.getUserName().equals(selfUserName)) {
                if (bean.isSelected) {
                    VoiceMemberActivity.decrementMemberCount(activity);
                    VoiceMemberActivity.getHorizontalAdapter(activity).removeItem(bean);
                    VoiceMemberActivity.getMemberAdapter(activity).setSelected(bean, false);
                }
                // The title refresh runs even when the tapped bean was not selected.
                VoiceMemberActivity.refreshTitleRight(activity);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are consumed with no action.
        return true;
    }
}
