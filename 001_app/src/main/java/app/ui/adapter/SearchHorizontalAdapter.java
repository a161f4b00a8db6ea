/*
 * RecyclerView adapter for a horizontal strip of search results, where each item view is itself an
 * AvatarImageView showing the avatar of one SearchBean.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.view.adapter.ViewHolder;

import java.util.Collections;
import java.util.List;

public class SearchHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SearchBean> mList;

    public SearchHorizontalAdapter(Context context, List<SearchBean> list) {
        this.context = context;
        // A null list is replaced by an empty list, so getItemCount returns 0 and the strip shows
        // nothing.
        if (list != null) {
            this.mList = list;
        } else {
            this.mList = Collections.emptyList();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_chat_horizontl_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on the root view of the inflated layout being an AvatarImageView.
        AvatarImageView view = (AvatarImageView) holder.itemView;
        SearchBean searchBean = mList.get(position);
        view.showAvatar(searchBean.getUserName(), searchBean.getSex(), searchBean.getAvatarUrl());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than the beans at
        // those positions.
        return position;
    }
}
