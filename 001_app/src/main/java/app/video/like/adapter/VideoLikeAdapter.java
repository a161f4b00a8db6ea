/*
 * RecyclerView adapter that shows each VideoLikeItem from the base adapter's item list as a row
 * with an avatar, a name and a like icon. Each view holder is created once per inflated row and
 * re-bound to new positions. Each holder owns an ItemClickListener that reports taps through the
 * base adapter's itemClickListener, using the position saved at bind time.
 */
package app.video.like.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.List;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 点赞List Adapter
 */
public class VideoLikeAdapter extends BaseListAdapter<VideoLikeItem, RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public VideoLikeAdapter(Context context) {
        super(context);
        // Uses mContext from BaseListAdapter, which the super call has set up by this point.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        // Every view type gets the same layout.
        View itemView = inflater.inflate(R.layout.item_video_like_all, parent, false);
        return new VideoLikeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only binds holders of this adapter's own type; other holders are left as they are.
        if (holder instanceof VideoLikeViewHolder) {
            VideoLikeViewHolder viewHolder = (VideoLikeViewHolder) holder;
            viewHolder.bind(position);
        }
    }

    public class VideoLikeViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatar_view;

        public OfficeTextView nameView;

        public GlideImageView likeImage;

        /**
         * Updated on every bind so that the click listener reports the row currently shown, not
         * the one it was created for.
         */
        public int position;

        public VideoLikeViewHolder(View itemView) {
            super(itemView);
            avatar_view = itemView.findViewById(R.id.avatar_view);
            nameView = itemView.findViewById(R.id.name_tv);
            likeImage = itemView.findViewById(R.id.iv_like);
            // One listener per holder, created once; it reads the position at click time, so
            // re-binding needs no new listener.
            itemView.setOnClickListener(new ItemClickListener(this, VideoLikeAdapter.this));
        }

        public void bind(int position) {
            this.position = position;
            // Reads the base adapter's raw items list and casts each element to VideoLikeItem.
            VideoLikeItem item = (VideoLikeItem) VideoLikeAdapter.getItems(VideoLikeAdapter.this).get(position);
            // The item is attached to the avatar view so the view can reach it later.
            avatar_view.setMyTag(item);
            avatar_view.setIdentity(item.iIdentityFlag);
            avatar_view.loadAvatar(item.pcUserName, item.pcHeadImg);

            nameView.setIdentity(item.iIdentityFlag);
            nameView.setName(item.pcNickName, item.pcUserName);
            // Set on every bind so that a recycled row always shows the icon.
            likeImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessors that give the holder and click listener access to base adapter fields.
     * getListener and getClickDelegate return the same itemClickListener.
     */
    public static BaseListAdapter.OnItemClickListener getListener(VideoLikeAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List getItems(VideoLikeAdapter adapter) {
        return adapter.items;
    }

    public static BaseListAdapter.OnItemClickListener getClickDelegate(VideoLikeAdapter adapter) {
        return adapter.itemClickListener;
    }
}
