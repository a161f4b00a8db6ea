/*
 * Handles taps on rows of the member list. It keeps the strip of picked members and the picked
 * count in step with each row's selected flag and caps the picks at nine.
 */
package war.channel.ui.listeners;

import android.view.View;

import app.parse.util.ToastUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.VoiceMemberActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;

public class VoiceMemberRowClickListener implements BaseListAdapter.ItemClickListener {

    public final VoiceMemberActivity activity;

    public VoiceMemberRowClickListener(VoiceMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        SearchBean bean = (SearchBean) VoiceMemberActivity.getMemberAdapter(activity).getItems().get(position);
        if (v.getId() == R.id.rl_container) {
            // If the bean's flag is set, it is counted and added to the strip; if not, it is
            // counted down and removed from the strip.
            if (bean.isSelected) {
                VoiceMemberActivity.incrementMemberCount(activity);
                VoiceMemberActivity.getHorizontalAdapter(activity).addItem(bean);
                // The scroll target is the member adapter's item count, one past its last index.
                VoiceMemberActivity.getMemberRecycler(activity).smoothScrollToPosition(VoiceMemberActivity.getMemberAdapter(activity).getItems().size());
                // The pick is added first and rolled back if the count passes 9. With 9 already
                // picked, a tenth pick raises the count to 10; the count then drops back to 9, the
                // bean leaves the strip, its row is unselected and a full-list tip is shown.
                if (VoiceMemberActivity.getMemberCount(activity) > 9) {
                    VoiceMemberActivity.decrementMemberCount(activity);
                    VoiceMemberActivity.getHorizontalAdapter(activity).removeItem(bean);
                    VoiceMemberActivity.getMemberAdapter(activity).setSelected(bean, false);
                    ToastUtil.showResShort(R.string.groupchat_warchannel_txt_numfull);
                }
            } else {
                VoiceMemberActivity.decrementMemberCount(activity);
                VoiceMemberActivity.getHorizontalAdapter(activity).removeItem(bean);
            }
            VoiceMemberActivity.refreshTitleRight(activity);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are consumed with no action.
        return true;
    }
}
