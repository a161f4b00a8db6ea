/*
 * Shows the like and award comments of a moment as a row of avatars in a RecyclerView. Each holder
 * gets one LikeItemClickListener when it is created. bind records the row's position on the holder
 * so that this listener can report it to the adapter's item click listener. An item of type -1 is
 * drawn as a fixed "more" icon instead of a user avatar.
 */
package app.moment.media2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class LikeAwardAdapter extends BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public LikeAwardAdapter(Context context) {
        super(context);

        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Both accessors return the same itemClickListener; LikeItemClickListener checks one and calls
     * the other.
     */
    public static BaseListAdapter.OnItemClickListener getClickListener(LikeAwardAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.OnItemClickListener getAwardClickListener(LikeAwardAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_moment_likeaward, parent, false);
        return new LikeAwardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof LikeAwardViewHolder) {
            MomentComment item = items.get(position);
            ((LikeAwardViewHolder) holder).bind(position, item);
        }
    }

    public class LikeAwardViewHolder extends RecyclerView.ViewHolder {
        final LikeAwardAdapter adapter = LikeAwardAdapter.this;
        public AvatarImageView avatar_view;
        public TextView awardCountView;
        /**
         * Updated on every bind, so a reused holder reports its current row and not the one it was
         * created for.
         */
        public int position;

        public LikeAwardViewHolder(View itemView) {
            super(itemView);

            avatar_view = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            awardCountView = (TextView) itemView.findViewById(R.id.tv_award);
            itemView.setOnClickListener(new LikeItemClickListener(this, LikeAwardAdapter.this));
        }

        public void bind(int position, MomentComment item) {
            this.position = position;

            if (item.getType() == -1) {
                // The tag is cleared so the placeholder carries no comment left over from an
                // earlier bind.
                avatar_view.setMyTag(null);
                avatar_view.setIdentity(item.getIIdentityFlag());
                avatar_view.setImageResource(R.drawable.ic_likelist_more_nor);
                awardCountView.setVisibility(View.GONE);
            } else {
                int awardCount = item.getIAwardCount();
                // The count shows only when above zero and is hidden otherwise, so a reused row
                // does not keep an old number.
                if (awardCount > 0) {
                    awardCountView.setVisibility(View.VISIBLE);
                    awardCountView.setText(String.valueOf(awardCount));
                } else {
                    awardCountView.setVisibility(View.GONE);
                }

                avatar_view.setMyTag(item);
                avatar_view.setIdentity(item.getIIdentityFlag());
                avatar_view.loadAvatar(item.getUserName(), item.getPcHeadImg());
            }
        }

    }

}
