/*
 * Screen listing users of one kind, chosen by the type extra: 0, which is also the default when
 * the extra is missing, is the black list, and any other value uses the special-care title. The
 * adapter gets the UserInfoPresenter2. The presenter's callbacks close the progress shown for the
 * current type and, on success, drop the returned user from the list. For the black list, onResume
 * reloads the rows from the contact store each time the screen comes to the front.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.SpecialFriendListAdapter;
import com.syvitia.android.fenbevo.ui.setting.presenter.UserInfoPresenter2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactModule;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class SpecialFriendSettingActivity extends BaseActivity implements View.OnClickListener {

	public static String EXTRA_TYPE = "type";
	private Context context;
	private ListView listView;
	SpecialFriendListAdapter adapter;
	int listType;
	
	@Override
	protected final ActivityPresenter createPresenter() {
		return new UserInfoPresenter2(new UserInfoPresenter2.UserInfoView() {
			
			@Override
			public void onUserInfoLoaded(UserInfo user) {
				// Type 0 closes the unblacking progress and other types close the waiting dialog;
				// onError uses the same split.
				if (listType == 0) {
					showProgress2(getString(R.string.setting_msg_unblacking), false, true);
				}else {
					showWaitingDialog(false);
				}
				// List.remove uses equals, so the row goes away only if the returned UserInfo
				// equals an item in the adapter; the list is then redrawn.
				adapter.getItems().remove(user);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int errorCode) {
				if (listType == 0) {
					showProgress2(getString(R.string.setting_msg_unblacking), false, true);
				}else {
					showWaitingDialog(false);
				}
				ErrorMessages.tryShowErrorToast(errorCode);
			}

		});
	}

	public static void start(Context context, int type) {
		Intent intent = new Intent(context, SpecialFriendSettingActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_friend_list);
		
		context = this;
		listType = getIntent().getIntExtra(EXTRA_TYPE, 0);
		if (listType == 0) {
			setTitle(R.string.setting_txt_black_list_title);
		}else {
			setTitle(R.string.message_chatsetting_txt_specialcare);
		}
		setBackFinish();
		// The adapter needs listType, so it is created only after the extra has been read.
		adapter = new SpecialFriendListAdapter(this, listType, (UserInfoPresenter2) getPresenter());
		listView = (ListView) findViewById(R.id.lv_list);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			getPresenter();
			// Only the black list (the users whose contact bit 4 is set) is reloaded from the contact
			// store on every resume, so changes made elsewhere appear.
			if (listType == 0) {
				// The raw SQL condition is the UserName column followed by " in " and
				// ContactModule.getLimitedSql(), and replaceAll2 hands the matching rows to the
				// adapter.
				List<UserInfo> listUser = CoreModuleHolder.getInstance().getContactModule().getUserInfoDao().queryBuilder().where(new WhereCondition.StringCondition(" " + UserInfoDao.Properties.UserName.columnName + " in " + ContactModule.getLimitedSql())).build().list();
				adapter.replaceAll2(listUser);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		}
	}

}
