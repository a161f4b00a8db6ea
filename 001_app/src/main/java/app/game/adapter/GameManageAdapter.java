/*
 * Shows AdminItem entries in a RecyclerView; each row has an avatar, a nickname, a follow button,
 * an optional section header and an optional divider. Rows are read from SelectableAdapter's
 * getItems by position. Each bind attaches new click listeners that carry that row's item and
 * position and pass taps to the GameManageListener given to setListener. The follow button is
 * hidden on the row whose userName equals the current user's name from CoreProvider.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFollowButton;
import com.pelvobex.appres.view.CommonList1;

import app.game.community.AdminItem;
import app.resources.strings.CoreProvider;
import app.ui.adapter.SelectableAdapter;

public class GameManageAdapter extends SelectableAdapter<AdminItem, RecyclerView.ViewHolder, String> {
    private Context mContext;
    private String ownerName;

    public GameManageAdapter(Context context, String ownerName) {
        super(context);
        this.mContext = context;
        this.ownerName = ownerName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever the viewType, so bindItem's cast to
        // ManageViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_manage_list, parent, false);
        return new ManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ManageViewHolder) holder).bindItem(position);
    }

    class ManageViewHolder extends RecyclerView.ViewHolder {
        CommonList1 listItemView;
        TextView typeView;
        View dividerView;
        CommonFollowButton followButton;

        public ManageViewHolder(View itemView) {
            super(itemView);
            followButton = (CommonFollowButton) itemView.findViewById(R.id.tv_follow);
            listItemView = (CommonList1) itemView.findViewById(R.id.common_list1);
            // The avatar size and transparent background are set once per holder, not on each
            // bind.
            listItemView.updateAvatarSize();
            listItemView.setBackgroundResource(R.color.transparent);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            typeView.getPaint().setFakeBoldText(true);
            dividerView = itemView.findViewById(R.id.iv_divider);
        }

        public void bindItem(int position) {
            // The position indexes getItems() directly. A null entry skips all binding, so a
            // recycled holder keeps the text, visibility and listeners from its last row.
            final AdminItem adminItem = getItems().get(position);
            if (adminItem != null) {
                String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
                // The button shows unless the current user's name is non-empty and equals the
                // row's userName. For example, current "alice" on row "bob" shows it; current ""
                // shows it on every row.
                if (TextUtils.isEmpty(userName) || !userName.equals(adminItem.userName)) {
                    followButton.setVisibility(View.VISIBLE);
                    // Status 1 is used when isFollow is false and status 3 when it is true.
                    if(!adminItem.isFollow){
                        followButton.setStatus(1);
                    }else{
                        followButton.setStatus(3);
                    }
                }else{
                    followButton.setVisibility(View.GONE);
                }
                // An empty nickname or thumb leaves the old value in place on a recycled row.
                if (!TextUtils.isEmpty(adminItem.nickName)) {
                    listItemView.getTvName().setText(adminItem.nickName);
                }
                if (!TextUtils.isEmpty(adminItem.thumb)) {
                    listItemView.getIvAvatar().setAvatarGame(adminItem.thumb);
                }
                // Only the first item of a section shows the header. itemViewType 0 selects
                // gamepage_txt_manage_8 and 1 selects gamepage_txt_manage_1; any other value keeps
                // whatever text the view had before.
                if (adminItem.isFirst) {
                    typeView.setVisibility(View.VISIBLE);
                    if (adminItem.itemViewType == 0) {
                        typeView.setText(R.string.gamepage_txt_manage_8);
                    } else if (adminItem.itemViewType == 1) {
                        typeView.setText(R.string.gamepage_txt_manage_1);
                    }
                } else {
                    typeView.setVisibility(View.GONE);
                }
                // The divider shows only under the last item of a section.
                if (adminItem.isLast) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
                // New listeners are made on each bind so that they capture this row's current item
                // and position. A tap therefore reports the values from the most recent bind.
                followButton.setOnClickListener(new ManageFollowClickListener(this, GameManageAdapter.this,adminItem));
                itemView.setOnClickListener(new ManageItemClickListener(this, GameManageAdapter.this,position,adminItem));
            }
        }


    }

    public void setListener(GameManageListener listener) {
        this.listener = listener;
    }

    public GameManageListener getListener() {
        return listener;
    }

    /**
     * Set through setListener. While it is null, both manage click listeners ignore taps.
     */
    private GameManageListener listener;


    /**
     * Callbacks for row taps and follow-button taps; the follow callback also receives the row's
     * button.
     */
    public interface GameManageListener {

        void onItemClicked(int position,AdminItem adminItem);

        void onFollowClicked(CommonFollowButton followButton, AdminItem adminItem);
    }
}
