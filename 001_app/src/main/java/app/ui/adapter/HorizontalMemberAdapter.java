/*
 * Shows video members as a horizontal row of avatars in a RecyclerView. Each item view is itself
 * the avatar widget, filled at bind time from the member's user name, sex and small image URL.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.view.adapter.ViewHolder;

import java.util.Collections;
import java.util.List;

public class HorizontalMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<VideoMemberBean> videoMembers;

    public HorizontalMemberAdapter(Context context, List<VideoMemberBean> members) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (members != null) {
            videoMembers = members;
        } else {
            videoMembers = Collections.emptyList();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed only for layout parameters, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.item_group_chat_horizontl_list, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The layout's root view must be an AvatarImageView, or this cast fails.
        AvatarImageView imageView = (AvatarImageView) viewHolder.itemView;
        VideoMemberBean videoMemberBean = videoMembers.get(position);
        imageView.loadAvatar(videoMemberBean.getUserName(), videoMemberBean.getSex(), videoMemberBean.getSmallImgUrl());
    }

    @Override
    public int getItemCount() {
        return videoMembers.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }
}
