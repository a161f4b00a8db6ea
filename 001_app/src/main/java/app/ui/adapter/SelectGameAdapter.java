/*
 * RecyclerView adapter for choosing a game, mixing section headers and game rows in one list
 * according to each bean's type field. Types 1 and 2 are headers titled hot and others, and type 3
 * is a game row whose name view is given the current keyword. Any other type gets the header
 * layout with nothing bound. Clicks are wired only where a common_list1 view exists, and they go
 * to the base adapter's itemClickListener with the bound position.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.chat.room.CategoryName;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class SelectGameAdapter extends BaseListAdapter<UnionSelectGameBean, RecyclerView.ViewHolder> {

    public String keyword;

    public SelectGameAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = null;
        switch (viewType) {
            case 1:
            case 2:
                v = inflater.inflate(R.layout.item_union_select_game_head, parent, false);
                break;
            case 3:
                v = inflater.inflate(R.layout.item_union_select_game_game, parent, false);
                break;

            default:
                v = inflater.inflate(R.layout.item_union_select_game_head, parent, false);
                break;
        }
        return new SelectGameViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes directly from the bean, so only the values 1, 2 and 3 get a matching
        // layout and binding.
        return getItems().get(position).type;
    }

    public void setKeyword(String keyword) {
        // Nothing is refreshed here; the keyword takes effect the next time game rows are bound.
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectGameViewHolder gHolder = (SelectGameViewHolder) holder;
        // Any other type falls through the switch and leaves the view's content unbound.
        int viewType = getItemViewType(position);
        UnionSelectGameBean bean = items.get(position);
        switch (viewType) {
            case 1:
            case 2:
            {
                if (viewType == 1) {
                    gHolder.titleView.setText(mContext.getString(R.string.group_creategroup_chgame_txt_hot));
                } else {
                    gHolder.titleView.setText(mContext.getString(R.string.group_creategroup_chgame_txt_others));
                }
            }
            break;
            case 3:
            {
                gHolder.commonList.nameView.setKeyWord(keyword);
                gHolder.commonList.nameView.setName(CategoryName.getLocalizedName(bean.gameCategory));
                // The icon comes from the game category's thumbnail buffer.
                gHolder.commonList.avatarView.setAvatarGame(bean.gameCategory.tIconThumb.pcBuff);
            }
            break;
        }
        // Recorded for every type, so the click handler reports the position this holder was last
        // bound to.
        gHolder.position = position;
    }

    protected class SelectGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView titleView;
        public CommonList1 commonList;
        public int position;

        public SelectGameViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            commonList = (CommonList1) itemView.findViewById(R.id.common_list1);
            // Holders whose layout has no common_list1 view register no click listener, so those
            // rows cannot be clicked.
            if(commonList != null) {
                commonList.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
