/*
 * Shows VideoMemberBean entries as a row of avatars in a RecyclerView, one view per member, with
 * no click handling. Each avatar is drawn from the member's user name, sex and small image URL.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import java.util.Collections;
import java.util.List;

public final class HorizontalMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoMemberBean> members;
    private Context context;

    public HorizontalMemberAdapter(Context context, List<VideoMemberBean> data) {
        this.context = context;
        // A null list becomes the immutable empty list, so getItemCount is 0. A non-null list is
        // kept by reference, so later edits by the caller appear after a notify call.
        if (data != null) {
            this.members = data;
        } else {
            this.members = Collections.emptyList();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_group_chat_horizontl_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The inflated layout's root view is cast directly to AvatarImageView, so that layout must
        // have the avatar as its root.
        AvatarImageView imgAvatar = (AvatarImageView)holder.itemView;
        VideoMemberBean memberBean = members.get(position);
        imgAvatar.displayAvatar(memberBean.getUserName(), memberBean.getSex(), memberBean.getSmallImgUrl());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
