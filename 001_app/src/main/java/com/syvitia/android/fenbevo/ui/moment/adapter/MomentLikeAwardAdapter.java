/*
 * Shows a list of MomentComment entries as avatar cells, each with an optional award count, plus a
 * "more" cell for entries of type -1. Each view holder is created once from item_moment_likeaward
 * and keeps the position it was last bound to. Its click listener passes that position to the
 * inherited itemClickListener, so the position stays correct when the holder is recycled for
 * another row.
 */
package com.syvitia.android.fenbevo.ui.moment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * Rows come from the inherited items list; one view type and one holder class serve every row.
 */
public final class MomentLikeAwardAdapter extends BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    public MomentLikeAwardAdapter(Context context) {
        super(context);
        // The inflater is built once from the inherited context and reused for each holder
        // created.
        this.inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false lets the row's layout params be resolved, while
        // RecyclerView attaches the row itself.
        return new LikeAwardViewHolder(this.inflater.inflate(R.layout.item_moment_likeaward, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only LikeAwardViewHolder instances are bound, and onCreateViewHolder creates no other
        // kind.
        if (holder instanceof LikeAwardViewHolder) {
            MomentComment comment = this.items.get(position);
            LikeAwardViewHolder viewHolder = (LikeAwardViewHolder) holder;
            // The position is overwritten on every bind, so a recycled holder reports its current
            // row when clicked.
            viewHolder.position = position;
            // type -1 marks the trailing "more" entry
            if (comment.getType().intValue() == -1) {
                // Clearing the tag keeps a recycled holder from carrying a comment left over from
                // an earlier row.
                viewHolder.avatarView.setTag(null);
                viewHolder.avatarView.setIdentity(comment.getIIdentityFlag());
                viewHolder.avatarView.setImageResource(R.drawable.ic_likelist_more_nor);
                // The count is hidden because a recycled holder may still show the count of a
                // previous row.
                viewHolder.awardCountView.setVisibility(View.GONE);
                return;
            }
            int iAwardCount = comment.getIAwardCount();
            // Zero or a negative count hides the label; a count of 3 shows "3".
            if (iAwardCount > 0) {
                viewHolder.awardCountView.setVisibility(View.VISIBLE);
                viewHolder.awardCountView.setText(String.valueOf(iAwardCount));
            } else {
                viewHolder.awardCountView.setVisibility(View.GONE);
            }
            // The avatar's tag holds the bound comment, so code that reads the tag can reach this
            // row's data.
            viewHolder.avatarView.setTag(comment);
            viewHolder.avatarView.setIdentity(comment.getIIdentityFlag());
            viewHolder.avatarView.loadAvatarWithType(comment.getPcHeadImg(), R.drawable.ic_contact_default);
        }
    }

    public final class LikeAwardViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView awardCountView;
        /**
         * Written by onBindViewHolder and read when the row is clicked.
         */
        public int position;

        public LikeAwardViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            this.awardCountView = (TextView) itemView.findViewById(R.id.tv_award);
            // One listener is set per holder at creation; it reads position at click time instead
            // of capturing it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // If no item listener has been set, clicks are ignored.
                    if (MomentLikeAwardAdapter.this.itemClickListener != null) {
                        MomentLikeAwardAdapter.this.itemClickListener.onItemClick(view, LikeAwardViewHolder.this.position);
                    }
                }
            });
        }
    }
}
