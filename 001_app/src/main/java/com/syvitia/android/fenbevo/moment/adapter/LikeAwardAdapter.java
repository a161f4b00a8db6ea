/*
 * Shows each MomentComment as a row with the user's avatar, a name styled by identity, a like icon
 * and an award count. getView picks the avatar source in a fixed order: cached user info, then the
 * comment's own head image, then a default drawable. It then sets the like icon and award count
 * from the comment type. LikeAwardLoadTask reads the accountInfo and currentUserName fields when
 * it resets each item's user info before asking for a redraw.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UserInfo;

/**
 * 点赞、悬赏列表
 */
public final class LikeAwardAdapter extends SimpleListAdapter<MomentComment> {
    /**
     * Read once, when the adapter is created. The field is package-private so LikeAwardLoadTask
     * can pass it to reSetUserInfo.
     */
    AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
    String currentUserName;

    public LikeAwardAdapter(Context context, String currentUserName) {
        super(context);
        this.currentUserName = currentUserName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is given. Because rows are reused,
        // every view below must be set on each bind, including visibility and text, or old values
        // would show.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_likeaward, parent, false);
        }

        AvatarImageView item_member_avatar_img = (AvatarImageView) ViewHolders.findView(convertView, R.id.item_member_avatar_img);
        OfficeTextView item_member_name_txt = (OfficeTextView) ViewHolders.findView(convertView, R.id.item_member_name_txt);
        ImageView iv_like = (ImageView) ViewHolders.findView(convertView, R.id.iv_like);
        TextView tv_award = (TextView) ViewHolders.findView(convertView, R.id.tv_award);

        MomentComment momentComment = getItem(position);

        //用户身份
        long identity = momentComment.getIIdentityFlag();
        item_member_avatar_img.setIdentity(identity);
        UserInfo userInfo = momentComment.getUserInfoFast();
        if (userInfo != null) {
            item_member_avatar_img.displayAvatar(userInfo.getUserName(), userInfo.getSex(),
                    userInfo.getPcSmallHeadImgUrl());
        } else if (!TextUtils.isEmpty(momentComment.getPcHeadImg())) {
            // This path runs when no cached user info exists but the comment has its own head
            // image URL. The comment's user name and that URL are used, and the sex argument is
            // fixed at 3.
            item_member_avatar_img.displayAvatar(momentComment.getUserName(), 3, momentComment.getPcHeadImg());
        } else {
            // Neither source is available, so the default avatar drawable is shown.
            item_member_avatar_img.setImageResource(R.drawable.ic_contact_default_male);
        }

        item_member_name_txt.setIdentity(identity);
        item_member_name_txt.setTextWithIdentity(momentComment.showNickName, momentComment.getUserName());

        //点赞悬赏按钮类型
        int iLikeType = momentComment.getType();
        // Type 1 always shows the like icon. Type 7 shows it only when getIAwardLike() is 1. Any
        // other type hides it. Example: type 7 with award-like 0 and award count 5 gives no icon
        // but shows the text "5".
        boolean isLiked = false;
        if (iLikeType == 1) {
            isLiked = true;
        } else if (iLikeType == 7 && momentComment.getIAwardLike() == 1) {
            isLiked = true;
        }
        if (isLiked) {
            iv_like.setVisibility(View.VISIBLE);
        } else {
            iv_like.setVisibility(View.GONE);
        }
        if (iLikeType == 7 && momentComment.getIAwardCount() > 0) {
            tv_award.setVisibility(View.VISIBLE);
            tv_award.setText(String.valueOf(momentComment.getIAwardCount()));
        } else {
            tv_award.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled row keeps no old count.
            tv_award.setText("");
        }
        return convertView;
    }
}
