/*
 * Binds a RecyclerView of GroupPrivacyBean entries, each a game room or a union chosen by the
 * bean's type. Each row shows a name, an avatar, an optional section title and a visibility icon.
 * The name and avatar source depend on the type, and the adapter's keyword is passed to the name
 * view on each bind. Taps on the row container or on the icon both go to the inherited
 * itemListener, with the position saved in the holder at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class UnionGameSelectAdapter extends BaseListAdapter<GroupPrivacyBean, UnionGameSelectAdapter.UnionGameViewHolder> {

    /**
     * Set directly by callers and read at every bind, so a change shows only after the rows
     * rebind.
     */
    public String keyword;

    public UnionGameSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(UnionGameViewHolder holder, int position) {

        final GroupPrivacyBean bean = items.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (bean == null) {
            return;
        }

        String shownName = null;
        String avatarUrl = null;
        // Type 0 takes its name and avatar from GameRoomInfo and type 1 from UnionInfo; any other
        // type, or missing info, passes null for both.
        if (bean.getBeanType() == 0) {      //游戏群
            GameRoomInfo gameRoomInfo = bean.getGameRoomInfo();
            if (gameRoomInfo != null) {
                shownName = gameRoomInfo.getTGroupName();
                avatarUrl = gameRoomInfo.getPcSmallHeadImgUrl();
            }
        } else if (bean.getBeanType() == 1) {//公会群
            UnionInfo unionInfo = bean.getUnionInfo();
            if (unionInfo != null) {
                shownName = unionInfo.getPcChatRoomName();
                avatarUrl = unionInfo.getPcSmallHeadImgUrl();
            }
        }
        holder.nameText.setKeyWord(keyword);
        holder.nameText.setName(shownName);
        holder.avatarView.setAvatarGame(avatarUrl);
        // The section title is visible only on the first entry of each section, but its text is
        // set for every entry of type 0 or 1.
        if (bean.isFirstIndex()) {
            holder.catalogText.setVisibility(View.VISIBLE);
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        switch (bean.getBeanType()) {
            case 0:
                holder.catalogText.setText(mContext.getString(R.string.contact_txt_gamegroup));
                break;
            case 1:
                holder.catalogText.setText(mContext.getString(R.string.common_guildgroup));
                break;
        }

        // The icon is made visible on every bind and shows the visible or invisible drawable
        // according to isGroupVisible.
        holder.selectIcon.setVisibility(View.VISIBLE);
        if (bean.isGroupVisible()) {
            holder.selectIcon.setImageResource(R.drawable.ic_group_visible);
        } else {
            holder.selectIcon.setImageResource(R.drawable.ic_group_invisible);
        }
        // Saved for onClick, which reports this stored value rather than asking the RecyclerView
        // for the holder's position.
        holder.position = position;
    }

    @Override
    public UnionGameViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_union_select_game_lst, parent, false);
        return new UnionGameViewHolder(view);
    }

    protected class UnionGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarImageView avatarView;
        public OfficeTextView nameText;
        public TextView catalogText;
        public ImageView selectIcon;
        public LinearLayout container;
        public int position;

        public UnionGameViewHolder(View view) {
            super(view);
            nameText = (OfficeTextView) view.findViewById(R.id.tv_title_name);
            catalogText = (TextView) view.findViewById(R.id.contacts_sort_item_catalog);
            selectIcon = (ImageView) view.findViewById(R.id.ckx_select);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            container = (LinearLayout) view.findViewById(R.id.ll_container);

            // The container and the icon share one handler, so a listener tells them apart by the
            // view it receives.
            container.setOnClickListener(this);
            selectIcon.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemClick(v, position);
            }
        }

    }
}
