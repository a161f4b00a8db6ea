/*
 * Binds union score rows, each showing an avatar, a name and a "+ score" count. A new row is built
 * from two inflated layouts, with the count layout added as a child of the main CommonList1 row. A
 * ViewHolder in the view tag keeps both parts for reuse. Each bind picks an avatar URL, chooses a
 * name through a fallback chain and colours the current user's name differently.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.view.adapter.BaseListAdapter;

public class UnionScoreAdapter3 extends BaseListAdapter<UnionScoreInfo> {

    public UnionScoreAdapter3(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            View levelView = inflater.inflate(R.layout.union_profile_sign_item,
                    parent, false);
            // The count layout is inflated separately and attached through addChild, so its text
            // view is reached through the holder.
            View levelRightView = inflater.inflate(
                    R.layout.union_profile_sign_right_item, parent, false);
            viewHolder.itemLayout = (CommonList1) levelView
                    .findViewById(R.id.rl_item);
            viewHolder.countView = (TextView) levelRightView.findViewById(R.id.tv_count);
            viewHolder.itemLayout.addChild(levelRightView);
            viewHolder.itemLayout.setBackgroundResource(R.color.transparent);
            // Avatar width and height both come from common_size_a3, and a corner radius of half
            // that width makes the avatar round: a 48 px size gives a 24 px radius.
            int w = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.common_size_a3);
            viewHolder.itemLayout.ivAvatar.getLayoutParams().width = w;
            viewHolder.itemLayout.ivAvatar.getLayoutParams().height = w;
            viewHolder.itemLayout.ivAvatar.setCornerPix(w / 2);
            convertView = levelView;
            ViewTags.setDefaultTag(convertView, viewHolder);
        } else {
            viewHolder = (ViewHolder) ViewTags.getDefaultTag(convertView);
        }

        UnionScoreInfo item = getItem(position);
        if (item == null) {
            return convertView;
        }

        // The group head image is preferred, and the personal small head image is used when the
        // group one is null or empty.
        if (!TextUtils.isEmpty(item.pcGroupSmallHeadImgUrl)) {
            viewHolder.itemLayout.ivAvatar.loadAvatar(item.userName, item.pcGroupSmallHeadImgUrl);
        } else {
            viewHolder.itemLayout.ivAvatar.loadAvatar(item.userName, item.smallHeadImgUrl);
        }

        // Name priority is the contact display name, then the nickname, then the raw user name;
        // the user name is always passed as the second argument.
        String displayName = CoreProvider.getInstance().getContactModule().getDisplayName(item.userName);
        if (!TextUtils.isEmpty(displayName)) {
            viewHolder.itemLayout.tvName.setNameText(displayName, item.userName);
        } else if (!TextUtils.isEmpty(item.nickname)) {
            viewHolder.itemLayout.tvName.setNameText(item.nickname, item.userName);
        } else {
            viewHolder.itemLayout.tvName.setNameText(item.userName, item.userName);
        }
        // An empty user name never matches, so only a non-empty name equal to the current user's
        // gets colour c12; all other names get t1.
        if (!TextUtils.isEmpty(item.userName) && item.userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
            viewHolder.itemLayout.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.c12));
        } else {
            viewHolder.itemLayout.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        }

        viewHolder.countView.setText("+ " + item.iScore);

        return convertView;
    }

    class ViewHolder {
        public CommonList1 itemLayout;
        public TextView countView;
    }
}
