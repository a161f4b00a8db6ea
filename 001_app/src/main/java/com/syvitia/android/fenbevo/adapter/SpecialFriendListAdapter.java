/*
 * Shows either the blacklist or the special-user list, chosen by the type given at construction,
 * with an avatar, name and remove button per user. Removing first checks that the account session
 * is logged in, and shows only a network toast when it is not. When logged in, it shows a progress
 * or waiting dialog, changes the user's contact flags through the contact module and stores that
 * user on the shared UserInfoPresenter2. Tapping a row opens the profile, except in the blacklist.
 */
package com.syvitia.android.fenbevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.setting.presenter.UserInfoPresenter2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ModuleAccessor;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactFlags;
import com.syvitia.im.core.module.contact.FriendModule;

/**
 * 特别用户列表
 * @ClassName: SpecialFriendListAdapter
 */
public final class SpecialFriendListAdapter extends SimpleListAdapter<UserInfo> {
	private BaseActivity activity;
	private UserInfoPresenter2 userInfoPresenter;
	
	/** 0：黑名单；其他：特别用户 **/
	private int type;
	
	private ModuleAccessor moduleAccessor;
	
	public SpecialFriendListAdapter(final BaseActivity activity, int type, UserInfoPresenter2 userInfoPresenter) {
		super(activity);
		this.activity = activity;
		moduleAccessor = CoreModuleHolder.getInstance();
		this.userInfoPresenter = userInfoPresenter;
		this.type = type;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SpecialFriendViewHolder viewHolder = null;

		// Holder views are looked up once per inflated row and cached in the view's tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new SpecialFriendViewHolder();
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_special_friend_list, null);
			viewHolder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.removeView = (ImageView) convertView.findViewById(R.id.iv_remove);
			viewHolder.nameView = (OfficeTextView) convertView.findViewById(R.id.tv_name);
			viewHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_block);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SpecialFriendViewHolder) convertView.getTag();
		}
		final UserInfo user = items.get(position);
		if (user != null) {
			viewHolder.avatarView.displayAvatar(user.getUserName(), user.getSex(), user.getPcSmallHeadImgUrl());

			// Listeners are recreated on every bind so they capture this position's user rather
			// than the row's earlier occupant.
			viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moduleAccessor.getAccountSessionModule().isLogined()) {
						if (type == 0) {
							// 移出黑名单
							activity.showProgressRes(R.string.setting_msg_unblacking, true);
							// Unblacking sets the user's notify bits to false and applies them in
							// one call.
							CoreModuleHolder.getInstance().getContactModule().applyUserFlags(new ContactFlags(user.getUserName()).setNotifyBits(false));
							// The presenter keeps the user whose flags were just changed.
							userInfoPresenter.userInfo = user;
						} else {
							activity.showWaitingDialog(true);
							FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
							ContactFlags flags = new ContactFlags(user.getUserName());
							// Special-user removal passes mask 896 with false to setFlagBits, then
							// applies the flags through the same contact module.
							flags.setFlagBits(896L, false);
							friendModule.applyUserFlags(flags);
							userInfoPresenter.userInfo = user;
						}
					} else {
						ToastUtil.show(R.string.notice_tip_txt_network, 1);
					}
				}
			});
			
			// 进入Profile
			viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Blacklisted users never open a profile from the list.
					if (user != null && type != 0) {
						ProfileRouter.openProfile(activity, user.getUserName(), 125, "");
					}
				}
			});

			viewHolder.nameView.setTextWithIdentity(user.getNickName(), user.getUserName());
		}

		return convertView;
	}
	
	/** 控件类 */
	final class SpecialFriendViewHolder {
		AvatarImageView avatarView;
		ImageView removeView;
		OfficeTextView nameView;
		RelativeLayout rowLayout;
	}
}
