/*
 * Binds UnionSignInfo items into rows showing an avatar, a display name and the sign-in day count,
 * with a background tint on the current user's own row. The current account's user name is taken
 * once, in a field initializer, and compared on every bind.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.ContactModule;

public final class UnionSignAdapter2 extends SimpleListAdapter<UnionSignInfo> {

    /**
     * Runs as the adapter is created, right after the superclass constructor, so later account
     * changes are not picked up.
     */
    private String currentUserName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();

    public UnionSignAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
        }
        AvatarImageView imgHead = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_sign_head);
        OfficeTextView txtName = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_sign_name);
        TextView tvCount = (TextView) ViewHolders.findView(convertView, R.id.txt_sign_count);
        RelativeLayout rlItem = (RelativeLayout) ViewHolders.findView(convertView, R.id.rl_item);
        View divider = ViewHolders.findView(convertView, R.id.dividerline);

        UnionSignInfo item = getItem(position);
        // A null item skips binding and leaves the row as it was.
        if (item != null) {
            // The group head URL is preferred over the small head URL when it is non-empty. Both
            // go through setAutoAvatar with the same fixed arguments.
            if (!TextUtils.isEmpty(item.pcGroupSmallHeadImgUrl)) {
                imgHead.setAutoAvatar(3, item.pcGroupSmallHeadImgUrl, "");
            } else {
                imgHead.setAutoAvatar(3, item.smallHeadImgUrl, "");
            }

            CoreModuleHolder.getInstance().getContactModule();
            // The contact remark takes priority, then the nickname, then the user name itself as
            // the visible name.
            String displayName = ContactModule.getRemark(item.userName);
            if (!TextUtils.isEmpty(displayName)) {
                txtName.setTextWithIdentity(displayName, item.userName);
            } else if (!TextUtils.isEmpty(item.nickname)){
                txtName.setTextWithIdentity(item.nickname, item.userName);
            } else {
                txtName.setTextWithIdentity(item.userName, item.userName);
            }

            // Only a non-empty user name equal to the current one gets the self background.
            if (!TextUtils.isEmpty(item.userName) && item.userName.equals(currentUserName)) {
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.sign_self_item_bg));
            } else {
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.default_item_normal));
            }

            // The day count is shown as a bare number, so 7 shows as "7".
            tvCount.setText(String.valueOf(item.iSignInDays));

            // The divider is dropped only on the last row, such as position 9 of 10.
            if (position == getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
