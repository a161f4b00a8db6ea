/*
 * Binds UnionScoreInfo entries to rows that show an avatar, a display name, a "+ score" text and a
 * background marking the current account's own row. The display name is the contact remark if
 * there is one, then the nickname, then the user name.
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
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.contact.ContactModule;

public final class UnionScoreAdapter extends SimpleListAdapter<UnionScoreInfo> {

    public UnionScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.union_profile_sign_item, parent, false);
        }

        UnionScoreInfo item = getItem(position);
        // A null item skips all binding, so a recycled row keeps whatever its previous item
        // showed.
        if (item != null) {
            AvatarImageView headImg = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_sign_head);
            OfficeTextView nameTxt = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_sign_name);
            TextView countTxt = (TextView) ViewHolders.findView(convertView, R.id.txt_sign_count);
            RelativeLayout rlItem = (RelativeLayout) ViewHolders.findView(convertView, R.id.rl_item);

            // The group head image is used when it is non-empty; otherwise the personal small head
            // image is used.
            if (!TextUtils.isEmpty(item.pcGroupSmallHeadImgUrl)) {
                headImg.setAvatar(item.pcGroupSmallHeadImgUrl);
            } else {
                headImg.setAvatar(item.smallHeadImgUrl);
            }
            ImCore.getInstance().getContactModule();
            String name = ContactModule.getRemark(item.userName);
            // The fallback order runs remark, nickname, user name. For example, an empty remark
            // and the nickname "Ann" show "Ann"; if both are empty, the user name is shown. The
            // user name is always passed as the identity.
            if (!TextUtils.isEmpty(name)) {
                nameTxt.setTextWithIdentity(name, item.userName);
            } else if (!TextUtils.isEmpty(item.nickname)) {
                nameTxt.setTextWithIdentity(item.nickname, item.userName);
            } else {
                nameTxt.setTextWithIdentity(item.userName, item.userName);
            }

            //是自己的背景色
            if (!TextUtils.isEmpty(item.userName) && item.userName.equals(ImCore.getInstance().getCurrentAccount().getUserName())) {
                // Only the row whose user name equals the current account's user name gets the
                // self background. An empty user name never matches.
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.sign_self_item_bg));
            } else {
                rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.default_item_normal));
            }
            // The score is shown with a plus prefix; for example, 12 becomes "+ 12".
            countTxt.setText("+ " + String.valueOf(item.iScore));
        }
        return convertView;
    }
}
