/*
 * List adapter over an array of UserUnionInfo that shows each union's avatar, name and
 * introduction. A null array counts as empty.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.UserUnionInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.room.ChatRoomUtils;
import app.view.adapter.ViewFinder;

public class ProfileUnionAdapter extends BaseAdapter {

    public UserUnionInfo[] unions;
    public LayoutInflater inflater;

    public ProfileUnionAdapter(Context context, UserUnionInfo[] unionInfos) {
        inflater = LayoutInflater.from(context);
        unions = unionInfos;
    }

    @Override
    public int getCount() {
        return unions != null ?unions.length : 0;
    }

    @Override
    public UserUnionInfo getItem(int position) {
        // Returns null for a null array or for any position outside 0 to length - 1; for example,
        // position 3 in a three-item array gives null.
        if (unions != null && position >= 0 && position < unions.length) {
            return unions[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_profile_union, parent, false);
        }
        UserUnionInfo unionInfo = getItem(position);
        // When there is no item, the inflated or recycled row is returned unchanged and keeps any
        // earlier content.
        if (unionInfo != null) {
            AvatarImageView imageView = ViewFinder.findView(convertView, R.id.iv_icon_union);
            // The avatar key comes from ChatRoomUtils.makeChatRoomId applied to the chat room id,
            // and 1 is passed as the second argument.
            imageView.showAvatar(ChatRoomUtils.makeChatRoomId(unionInfo.iChatRoomId), 1, unionInfo.pcSmallHeadImgUrl);
            TextView textView = ViewFinder.findView(convertView, R.id.tv_union_name);
            textView.setText(unionInfo.pcChatRoomName);
            textView = ViewFinder.findView(convertView, R.id.tv_introduce);
            textView.setText(unionInfo.pcIntroduce);
        }
        return convertView;
    }
}
