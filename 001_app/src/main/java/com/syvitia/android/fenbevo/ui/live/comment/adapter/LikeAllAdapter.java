/*
 * Binds a list of VideoLikeItem entries to rows that each show an avatar and a name, both styled
 * by the item's identity flag. The base adapter supplies the item list, the context and the click
 * listener. This class inflates each row, fills it on bind, and forwards row taps to that listener
 * with the index stored at the last bind.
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
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public final class LikeAllAdapter extends BaseListAdapter<VideoLikeItem, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    public LikeAllAdapter(Context context) {
        super(context);
        // Built once from the base class's context and reused for every row created.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Passing false lets the row take
        // layout params from the parent while RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.item_video_like_all, parent, false);
        return new AllLikeHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllLikeHolder) {
            AllLikeHolder h = (AllLikeHolder) holder;
            // Saved for the click listener, which reports this index rather than looking one up
            // when tapped.
            h.position = position;
            VideoLikeItem item = items.get(position);
            h.avatarView.setTag(item);
            h.avatarView.setIdentity(item.iIdentityFlag);
            h.avatarView.loadAvatarWithType(item.pcHeadImg, R.drawable.ic_contact_default);
            h.nameView.setIdentity(item.iIdentityFlag);
            h.nameView.setTextWithIdentity(item.pcNickName, item.pcUserName);
        }
    }

    public final class AllLikeHolder extends RecyclerView.ViewHolder {
        public  AvatarImageView avatarView;
        public  OfficeTextView  nameView;
        public  int             position;

        public AllLikeHolder(View itemView) {
            super(itemView);
            this.avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            this.nameView = (OfficeTextView) itemView.findViewById(R.id.name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Read on each tap, so a listener set or cleared after the row was created
                    // still takes effect.
                    if (LikeAllAdapter.this.itemClickListener != null) {
                        LikeAllAdapter.this.itemClickListener.onItemClick(view, AllLikeHolder.this.position);
                    }

                }
            });
        }
    }
}
