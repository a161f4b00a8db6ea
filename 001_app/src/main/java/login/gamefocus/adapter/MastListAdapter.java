/*
 * Lists RecommendATNItem entries, each showing a head image, names, a fans count and a signature
 * next to a checkbox, and tracks the chosen entries in a HashSet. setItems marks every new item as
 * selected, and bind sets each checkbox from the set. The two listener classes in this package
 * update the set on row taps and checkbox toggles before calling the inherited item click
 * listener.
 */
package login.gamefocus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.contact.helper.ContactHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.im.core.model.RecommendATNItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_2;

import java.util.HashSet;
import java.util.List;

public class MastListAdapter extends BaseListAdapter<RecommendATNItem, RecyclerView.ViewHolder> {
    /**
     * Membership follows RecommendATNItem equality; the instances added are those from the list
     * passed to setItems.
     */
    public HashSet<RecommendATNItem> selectedItems;

    public MastListAdapter(Context context) {
        super(context);
        selectedItems = new HashSet<>();
    }

    /**
     * Gives the item listeners of this package the inherited click listener.
     */
    public static BaseListAdapter.OnItemClickListener getItemListener(MastListAdapter adapter) {
        // Both callers check the result for null before calling it.
        return adapter.onItemClickListener;
    }

    @Override
    public void setItems(List<RecommendATNItem> items) {
        // Every item starts selected, and items from earlier lists stay in the set; a null list
        // throws here before the base list changes.
        selectedItems.addAll(items);
        super.setItems(items);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MastViewHolder viewHolder = (MastViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_login_game_mast_list, parent, false);

        return new MastViewHolder(rootView);
    }

    class MastViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public View itemView;
        public CommonFeed2_2 feedView;
        public CheckBox checkBox;
        public MastViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            feedView = (CommonFeed2_2) itemView.findViewById(R.id.ll_game_mast_item);
            feedView.getIv().setTalent(true);

            // Inflated with the right-hand container as parent so it gets that container's layout
            // params, then attached by hand with addView.
            View rightContainer = LayoutInflater.from(mContext).inflate(R.layout.item_login_game_mast_right, feedView.getViewRight(), false);
            feedView.getViewRight().addView(rightContainer);
            checkBox = (CheckBox) rightContainer.findViewById(R.id.chk_select);

            // Both listeners are made once per holder and read position, which bind updates, so a
            // recycled holder acts on its current item.
            itemView.setOnClickListener(new MastItemClickListener(this, MastListAdapter.this));

            checkBox.setOnCheckedChangeListener(new MastCheckChangeListener(this, MastListAdapter.this));
        }

        /**
         * connect content to view
         */
        public void bind(final int position) {
            this.position = position;
            RecommendATNItem item = getItems().get(position);
            // The fans line reads like "<label>:120" for a count of 120, and the last two
            // arguments are left null.
            feedView.setData(
                    item.pcSmallHeadImgUrl,
                    item.tUserName.pcBuff,
                    ContactHelper.getDisplayName(item.tUserName.pcBuff, item.tNickName.pcBuff),
                    mContext.getString(R.string.profile_btn_fans) + ":" + String.valueOf(item.iFollowingUserCount),
                    String.format("%s:%s", getContext().getString(R.string.gameprofile_txt_celebs), item.pcSignature),
                    null,
                    null
            );

            // These setChecked calls reach MastCheckChangeListener but are ignored because the box
            // is not pressed, so binding never alters the selection.
            if (selectedItems.contains(item)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

    }
}
