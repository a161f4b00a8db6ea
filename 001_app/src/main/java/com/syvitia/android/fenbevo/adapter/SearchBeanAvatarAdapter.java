/*
 * Feeds a RecyclerView with one avatar per SearchBean, drawn from its user name, sex and avatar
 * URL.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import java.util.Collections;
import java.util.List;

public final class SearchBeanAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed, without a copy, and never null after construction.
     */
    private List<SearchBean>    searchBeans;
    private Context             context;

    public SearchBeanAvatarAdapter(Context context, List<SearchBean> searchBeans) {
        this.context = context;
        // A null list becomes an immutable empty list, so getItemCount returns 0 instead of
        // failing.
        if (searchBeans != null) {
            this.searchBeans = searchBeans;
        } else {
            this.searchBeans = Collections.emptyList();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ItemViewHolder(inflater.inflate(R.layout.item_group_chat_horizontl_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The inflated layout's root is the avatar widget, so itemView is cast to it directly.
        AvatarImageView avatarView = (AvatarImageView) viewHolder.itemView;
        SearchBean searchBean = searchBeans.get(position);
        // The position indexes the list straight through, matching getItemCount.
        avatarView.displayAvatar(searchBean.getUserName(), searchBean.getSex(), searchBean.getAvatarUrl());
    }

    @Override
    public int getItemCount() {
        // Reads the stored list on each call, so changes made through the caller's own reference
        // are counted.
        return searchBeans.size();
    }


}
