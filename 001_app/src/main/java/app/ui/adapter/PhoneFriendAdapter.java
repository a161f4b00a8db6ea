/*
 * Shows contacts as a horizontal row of avatars. Each item's root view is itself an
 * AvatarImageView. Every bind attaches a PhoneFriendClickListener that captures the bound
 * position. On click, that listener forwards to the adapter's OnItemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.main.base.ui.list.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class PhoneFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhoneFriendParcelable> mList;
    public Context context;
    public OnItemClickListener listener;

    /**
     * A null list becomes Collections.emptyList(), an immutable empty list, so getItemCount
     * returns 0.
     */
    public PhoneFriendAdapter(Context context, List<PhoneFriendParcelable> list) {
        this.context = context;
        if (list != null) {
            mList = list;
        } else {
            mList = Collections.emptyList();
        }
    }

    /**
     * Stores the reference directly without notifying the RecyclerView.
     */
    public void setList(List<PhoneFriendParcelable> list) {
        mList = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts the item view itself, so the root of item_group_chat_horizontl_list must be an
        // AvatarImageView.
        AvatarImageView avatarView = (AvatarImageView) holder.itemView;
        final PhoneFriendParcelable contact = mList.get(position);
        // contactType 2 is given no image URL at all, while every other type uses pcSmallImgUrl.
        if (contact.contactType == 2) {
            avatarView.setAvatar(null, null);
        } else {
            avatarView.setAvatar(null, contact.pcSmallImgUrl);
        }
        // A new listener is created on each bind and captures the position of this bind.
        avatarView.setOnClickListener(new PhoneFriendClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_group_chat_horizontl_list, parent, false));

        return holder;
    }

    /**
     * Returns null when position is at or past the end; for example, with 3 items and position 3
     * it returns null.
     */
    public PhoneFriendParcelable getItem(int position) {
        if (mList.size() > position)
            return mList.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id changes whenever an item moves.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
