/*
 * List adapter for a special friends list, where a type value chooses between two actions. Each
 * bind shows the user's avatar and name. It also creates a new BlockToggleListener for the remove
 * button and a new ChatClickListener for the row, both capturing that user. The static accessors
 * let those listeners read the adapter's activity, CoreFacade, type and UserMutePresenter.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.CommonList1;

import app.account.binding.UserMutePresenter;
import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreFacade;
import app.resources.strings.CoreProvider;
import app.view.adapter.BaseListAdapter;

public class SpecialFriendAdapter extends BaseListAdapter<UserInfo> {

    public BaseActivity mActivity;
    public CoreFacade contactManager;
    public UserMutePresenter callback;
    /**
     * Read by both row listeners. With 0, the remove button calls muteUser and the row click does
     * nothing. Any other value makes the button call unmuteUser and the row open the profile.
     */
    public int type;

    public SpecialFriendAdapter(BaseActivity activity, int type, UserMutePresenter callback) {
        super(activity);
        this.mActivity = activity;
        // This CoreFacade singleton is asked for the login state before any mute call is made.
        this.contactManager = CoreProvider.getInstance();
        this.callback = callback;
        this.type = type;
    }

    class ViewHolder {
        public CommonList1 rowView;
        public ImageView removeButton;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_special_friend_list, null);
            viewHolder.removeButton = view.findViewById(R.id.iv_remove);
            viewHolder.rowView = view.findViewById(R.id.rl_block);
            // initLayout runs once, when the row is created, and not on each bind.
            viewHolder.rowView.initLayout();

            ViewTags.setDefaultTag(view, viewHolder);
        } else {
            viewHolder = (ViewHolder) ViewTags.getDefaultTag(view);
        }

        UserInfo user = items.get(position);
        // A null user leaves a recycled row with its earlier content and listeners.
        if (user != null) {
            viewHolder.rowView.getIvAvatar().showAvatar(user.getUserName(), user.getSex(), user.getPcSmallHeadImgUrl());
            // New listeners on each bind make a recycled row act on its current user, not the one
            // it showed before.
            viewHolder.removeButton.setOnClickListener(new BlockToggleListener(this, user));
            viewHolder.rowView.setOnClickListener(new ChatClickListener(this, user));

            viewHolder.rowView.getTvName().showName(user.getNickName(), user.getUserName());
        }

        return view;
    }

    public static CoreFacade getContactManager(SpecialFriendAdapter adapter) {
        return adapter.contactManager;
    }

    public static int getType(SpecialFriendAdapter adapter) {
        return adapter.type;
    }

    public static BaseActivity getActivity(SpecialFriendAdapter adapter) {
        return adapter.mActivity;
    }

    public static UserMutePresenter getCallback(SpecialFriendAdapter adapter) {
        return adapter.callback;
    }
}
