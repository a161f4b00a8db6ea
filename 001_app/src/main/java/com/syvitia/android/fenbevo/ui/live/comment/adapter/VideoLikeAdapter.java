/*
 * Follows the same list-binding pattern as the full like list, but each row shows only an avatar.
 * The avatar is styled by the item's identity flag and loaded from the item's head image, with the
 * default contact drawable as fallback. Row taps go to the base adapter's click listener with the
 * index saved at the last bind.
 */
package com.syvitia.android.fenbevo.ui.live.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public final class VideoLikeAdapter extends BaseListAdapter<VideoLikeItem, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    public VideoLikeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a VideoLikeHolder whatever viewType is, so the instanceof check in
        // onBindViewHolder always passes for rows made here.
        View view = inflater.inflate(R.layout.item_video_like, parent, false);
        return new VideoLikeHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoLikeHolder) {
            VideoLikeHolder h = (VideoLikeHolder) holder;
            // A tap reports this stored index, so it holds whatever position was bound to the
            // holder most recently.
            h.position = position;
            VideoLikeItem item = items.get(position);
            h.avatarView.setTag(item);
            h.avatarView.setIdentity(item.iIdentityFlag);
            h.avatarView.loadAvatarWithType(item.pcHeadImg, R.drawable.ic_contact_default);
        }
    }

    public final class VideoLikeHolder extends RecyclerView.ViewHolder {
        public  AvatarImageView avatarView;
        public  int             position;

        public VideoLikeHolder(View itemView) {
            super(itemView);
            this.avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // A null listener makes taps do nothing; the listener is read at tap time, not
                    // at construction.
                    if (VideoLikeAdapter.this.itemClickListener != null) {
                        VideoLikeAdapter.this.itemClickListener.onItemClick(view, VideoLikeHolder.this.position);
                    }

                }
            });
        }
    }
}
