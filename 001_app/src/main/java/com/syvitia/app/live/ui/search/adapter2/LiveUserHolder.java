/*
 * View holder for one user row in the search results: it caches the avatar, name, view-count and
 * divider views of the row layout, along with the user name and the search keyword set on it.
 */
package com.syvitia.app.live.ui.search.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

/**
 * 用户
 */
public final class LiveUserHolder extends RecyclerView.ViewHolder {
    public AvatarImageView avatarView;
    public TextView nameView;
    public TextView viewCountView;
    public View dividerView;

    public String userName;
    /** The search word that the adapter highlights in the name. */
    public String keyword;

    /**
     * Each view is looked up once here by id; an id missing from the layout leaves its field null.
     */
    public LiveUserHolder(View view) {
        super(view);

        avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_live_name);
        viewCountView = (TextView) view.findViewById(R.id.tv_view_count);
        dividerView = view.findViewById(R.id.v_line);
    }
}
