/*
 * List adapter that shows union members as equal-sized circular avatars, sized so that five fit
 * across the screen, each marked with the member's identity flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.MemberInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;

public class UnionMemberAdapter extends BaseListAdapter<MemberInfo> {

    public int itemWidth;

    public UnionMemberAdapter(Context context, boolean isAdded) {
        super(context);
        int screenWidth = DisplayUtils.getScreenWidth();
        int line = 5;
        float hor_space = context.getResources().getDimension(R.dimen.common_left_right_margin);
        // Five columns share the screen width minus six margins. With a 1080 px screen and 30 px
        // margins, (1080 - 180) / 5 = 180 px per item.
        itemWidth = (int) ((screenWidth - hor_space*6) / line);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_union_member_avatar, parent, false);
        }
        AvatarImageView avatarImageView = (AvatarImageView) convertView;
        // The size is set again on every bind, including for recycled views.
        avatarImageView.getLayoutParams().width = itemWidth;
        avatarImageView.getLayoutParams().height = itemWidth;
        // A corner radius just over half the width turns the square into a circle; a width of 180
        // gives 91.
        avatarImageView.setCornerPix(itemWidth / 2 + 1);
        MemberInfo item = getItem(position);
        avatarImageView.setIdentity(item.identityFlag);
        // The second argument is fixed at 1, where other adapters pass the user's sex.
        avatarImageView.showAvatar(item.nickname, 1, item.avatarUrl);
        return convertView;
    }
}
