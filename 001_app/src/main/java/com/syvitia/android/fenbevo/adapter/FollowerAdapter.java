/*
 * Lists FollowContact rows, each with an avatar, a nickname and a follow button whose icon
 * reflects the follow state. The adapter is the single click listener for all three views. It
 * reads the row position from each view's tag and hands the matching item to
 * FollowerActionListener. The signed-in user's name is read once at construction and hides the
 * follow button on that user's own row.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.im.core.model.FollowContact;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;

public final class FollowerAdapter extends SimpleListAdapter<FollowContact> implements View.OnClickListener {

    private final FollowerActionListener listener;
    private final String myUserName;

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Avatar and name clicks both go to onAvatarClick. The tag set in getView gives the
        // current position even after a row has been recycled.
        if (id == R.id.avatar_view || id == R.id.tv_user_name) {
            listener.onAvatarClick(getItem((Integer) v.getTag()));
        } else if (id == R.id.btn_follow) {
            listener.onFollowClick(getItem((Integer) v.getTag()));
        }
    }

    public FollowerAdapter(Context context, FollowerActionListener listener) {
        super(context);

        // Captured once, so every row is compared against the account that was active when the
        // adapter was built.
        myUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean isNewView = convertView == null;

        if (isNewView) {
            convertView = inflater.inflate(R.layout.item_follower, parent, false);
        }

        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
        OfficeTextView nameText = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_user_name);
        ImageView followBtn = (ImageView) ViewHolders.findView(convertView, R.id.btn_follow);

        // Listeners are attached only to freshly inflated rows, because recycled rows already
        // point at this adapter. The tags below are reset on every bind.
        if (isNewView) {
            followBtn.setOnClickListener(this);
            avatarView.setOnClickListener(this);
            nameText.setOnClickListener(this);
        }

        avatarView.setTag(position);
        nameText.setTag(position);
        followBtn.setTag(position);

        FollowContact item = getItem(position);
        String userName = item.pcUserName;

        avatarView.setAutoAvatar(item.iSex, item.pcSmallImgUrl, item.pcBigImgUrl);
        nameText.setNameWithKeyword(item.pcNickName,userName);

        // The user's own row shows no follow button.
        if (myUserName.equals(userName)) {
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
            // An iFollowed of 1 with an iFollowing of 1 gives the mutual icon. An iFollowed of 1
            // alone gives the followed icon. Any other iFollowed gives ic_unfollow whatever
            // iFollowing is; for example, iFollowed=0 with iFollowing=1 shows ic_unfollow.
            if (item.iFollowed == 1) {
                if (item.iFollowing == 1) {
                    followBtn.setImageResource(R.drawable.ic_eachother_followed);
                } else {
                    followBtn.setImageResource(R.drawable.ic_followed);
                }
            } else {
                followBtn.setImageResource(R.drawable.ic_unfollow);
            }
        }

        return convertView;
    }

    public interface FollowerActionListener {
        void onAvatarClick(FollowContact foler);

        void onFollowClick(FollowContact foler);
    }
}
