/*
 * Shows the score gains of members in a list: an avatar, a display name taken from remark,
 * nickname or user name, and the score as "+ n". The current user's row is tinted. The current
 * user name is read once when the adapter is built and compared on every bind.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.ContactModule;

public final class UnionScoreAdapter2 extends SimpleListAdapter<UnionScoreInfo> {

    /**
     * Fixed at construction, so a later account switch is not seen by this adapter.
     */
    private String currentUserName;

    public UnionScoreAdapter2(Context context) {
        super(context);
        currentUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
        }
        AvatarImageView imgHead = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_sign_head);
        OfficeTextView txtName = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_sign_name);
        TextView tvCount = (TextView) ViewHolders.findView(convertView, R.id.txt_sign_count);
        RelativeLayout rlItem = (RelativeLayout) ViewHolders.findView(convertView, R.id.rl_item);
        View divider = ViewHolders.findView(convertView, R.id.dividerline);

        UnionScoreInfo item = getItem(position);
        // A null item leaves the recycled row untouched.
        if (item != null) {
            // 头像
            if (!TextUtils.isEmpty(item.pcGroupSmallHeadImgUrl)) {
                // Chosen when the group head URL is non-empty; otherwise the general small head
                // URL is used.
                imgHead.setAvatar(item.pcGroupSmallHeadImgUrl);
            } else {
                imgHead.setAvatar(item.smallHeadImgUrl);
            }

            CoreModuleHolder.getInstance().getContactModule();
            // Names fall back in order: contact remark, then nickname, then the raw user name,
            // which is always passed as the identity.
            String displayName = ContactModule.getRemark(item.userName);
            if (!TextUtils.isEmpty(displayName)) {
                txtName.setTextWithIdentity(displayName, item.userName);
            } else if (!TextUtils.isEmpty(item.nickname)){
                txtName.setTextWithIdentity(item.nickname, item.userName);
            } else {
                txtName.setTextWithIdentity(item.userName, item.userName);
            }

            // An empty user name never matches, and other rows are tinted only when they equal the
            // current user.
            if (!TextUtils.isEmpty(item.userName) && item.userName.equals(currentUserName)) {
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.sign_self_item_bg));
            } else {
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.default_item_normal));
            }

            // Only the last row hides its divider, so with 5 items, position 4 has none.
            if (position == getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // An iScore of 12 shows as "+ 12".
            tvCount.setText("+ " + String.valueOf(item.iScore));
        }
        return convertView;
    }
}
