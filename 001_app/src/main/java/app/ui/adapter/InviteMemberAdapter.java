/*
 * Supplies invited users to a list view, reusing convertView when one is passed and otherwise
 * inflating item_invite_me_member. Each row shows the user's small image through setAvatarGame and
 * the nickname through setName, looking the views up with ViewFinder on every call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class InviteMemberAdapter extends BaseListAdapter<InviteUser> {
    public InviteMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invite_me_member, parent, false);
        }
        InviteUser item = getItem(position);
        // A null item returns the view without binding it.
        if (item == null) {
            return convertView;
        }
        OfficeTextView tttTextView = (OfficeTextView) ViewFinder.findView(convertView, R.id.txt_item_invite_me_name);
        AvatarImageView imgApply = (AvatarImageView) ViewFinder.findView(convertView, R.id.img_item_invite_me_avatar);
        imgApply.setAvatarGame(item.pcSmallImg);
        tttTextView.setName(item.pcNickName);

        return convertView;
    }
}
