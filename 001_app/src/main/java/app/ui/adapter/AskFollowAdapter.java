/*
 * Binds each followed topic to a row with an avatar, a name and a check box. The public selectable
 * flag decides whether the check box appears at all. When the flag is true the box is checked from
 * the entity's focus value; when false the box is hidden and its checked state is not touched.
 * setSelectable only stores the flag and does not redraw rows by itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

/**
 * 关注的游戏列表
 */
public class AskFollowAdapter extends BaseListAdapter<AskTopicEntity> {

    public boolean selectable = true;

    public AskFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_ask_follow_game, parent, false);
        } else {
            v = convertView;
        }
        AskTopicEntity item = getItem(position);
        // A null item returns the inflated or recycled row unbound, as it was.
        if (item == null) {
            return v;
        }

        AvatarImageView avatarView = ViewFinder.findView(v, R.id.iv_avatar);
        TextView gameNameView = ViewFinder.findView(v, R.id.tv_gamename);
        // Topic id 1000000000 gets a built-in drawable and the faqcommunity_txt_general name in
        // place of the entity's image and topic name.
        if(item.getITopicId().longValue() == 1000000000L){
            avatarView.setImageResource(R.drawable.ic_answers_integrated);
            gameNameView.setText(mContext.getResources().getString(R.string.faqcommunity_txt_general));
        }else{
            avatarView.setAvatarGame(item.getPcSmallGameHeadImg());
            gameNameView.setText(item.getPcTopicName());
        }
        CheckBox checkBox = ViewFinder.findView(v, R.id.iv_select);
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.getCFoucs());
        }else{
            checkBox.setVisibility(View.GONE);
        }
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        return v;
    }

    public void setSelectable(boolean isSelectable) {
        selectable = isSelectable;
    }

}
