/*
 * Binds rows of the talent list from the view's top-gamer list. Each row shows an avatar, a
 * display name and a follow-button state. Each row also gets two click handlers, which report back
 * through the view's item click listener. The list is read through the view on every call, so both
 * methods see its current contents.
 */
package app.talent.list;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;
import com.pelvobex.appres.view.CommonFeed2_1;

import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;

/**
 *      达人列表
 */
public class TalentListAdapterBinder implements CommonFeed2_1.DataBridge {


    final TalentListView view;

    public TalentListAdapterBinder(TalentListView view) {
        this.view = view;
    }


    @Override
    public void bindItem(CommonFeed2_1.ItemViewHolder holder, int position) {
        // A missing list, or a position at or past its size, returns before any listener is set.
        if (TalentListView.getTopGamerList(view) == null || TalentListView.getTopGamerList(view).size() <= position) return;
        TopGamer talent = (TopGamer) TalentListView.getTopGamerList(view).get(position);
        // A null talent still gets both click listeners, which then carry null.
        if (talent != null) {
            holder.avatar.showAvatar(talent.pcUserName, (int)talent.iSex, talent.pcSmallImgUrl);
            holder.avatar.setTalent(true);
            holder.nameText.setText(ContactHelper.getDisplayName(talent.pcUserName, talent.pcNickName));
            // The user's own entry gets status 3, the same as a followed talent. Otherwise an
            // iFollowed of 0 gives status 1 and any other value gives 3.
            if (!TextUtils.isEmpty(talent.pcUserName) && talent.pcUserName.equals(CoreProvider.getInstance().getAccount().getUserName())) {
                holder.followButton.setStatus(3);
            } else {
                if (talent.iFollowed == 0) {
                    holder.followButton.setStatus(1);
                } else {
                    holder.followButton.setStatus(3);
                }
            }
        }

        // A new listener pair is made on each bind, so a recycled row reports its current position
        // and talent.
        holder.dataLayout.setOnClickListener(new TalentFollowClickListener(this, position, talent));
        holder.followButton.setOnClickListener(new TalentActionClickListener(this, position, talent));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return TalentListView.getTopGamerList(view) == null ? 0 : TalentListView.getTopGamerList(view).size();
    }

}
