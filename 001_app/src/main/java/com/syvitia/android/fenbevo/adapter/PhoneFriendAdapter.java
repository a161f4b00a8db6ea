/*
 * Shows phone contacts as an avatar strip in a RecyclerView and reports taps, with the tapped
 * adapter position, through an optional ItemClickListener. Avatars are drawn without a user name:
 * from sex and image URL, or as a default image for contactType 2.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import java.util.Collections;
import java.util.List;

public final class PhoneFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and held by reference, so callers may read or change entries directly. A null
     * constructor argument becomes the immutable empty list.
     */
    public List<PhoneFriendParcelable> phoneFriends;
    private Context context;

    public PhoneFriendAdapter(Context context, List<PhoneFriendParcelable> data) {
        this.context = context;
        if (data != null) {
            this.phoneFriends = data;
        } else {
            this.phoneFriends = Collections.emptyList();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_group_chat_horizontl_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AvatarImageView imgAvatar = (AvatarImageView)holder.itemView;

        PhoneFriendParcelable friendInfo = phoneFriends.get(position);
        // contactType 2 passes type -1 and no URL; every other type passes the friend's sex and
        // small image URL.
        if (friendInfo.contactType == 2) {
            imgAvatar.displayAvatar(null, -1, null);
        } else {
            imgAvatar.displayAvatar(null, friendInfo.sex, friendInfo.pcSmallImgUrl);
        }

        // A new listener replaces the previous one on each bind and captures the position as of
        // this bind. It looks up clickListener at click time, so a listener set after binding
        // still receives clicks.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }
        });
    }

    protected ItemClickListener clickListener;

    public void setOnItemClickListener(
            ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return phoneFriends.size();
    }
}
