/*
 * Shows the signed-in user's own profile, with QR-code and edit buttons in the title bar, and lets
 * the user change the avatar or the cover photo. A photo change runs through several activity
 * results. showPhotoDialog opens the album with request 91 (avatar) or 90 (cover).
 * handlePickedPhoto then starts cropping with 94 or 93, and updatePhoto passes the cropped path to
 * the presenter. The presenter answers through the ProfileGameCallback methods, which hide the
 * waiting dialog and update the header. The flags navigatedToList and needRefresh are inherited;
 * onResume clears each one and reloads the matching data.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileInfoView;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileMePresenter;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.List;

public class ProfileMeActivity extends ProfileBaseActivity implements ProfileGameView.ProfileGameCallback {

	private final String TAG = ProfileMeActivity.class.getSimpleName();

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
	 * new task when starting an activity from a non-activity context.
	 */
	static void launch(Context context) {
		Intent starter = new Intent(context, ProfileMeActivity.class);
		if (!(context instanceof Activity)) {
			starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(starter);
	}

	static void launchForResult(Activity activity, int requestCode) {
		Intent starter = new Intent(activity, ProfileMeActivity.class);
		activity.startActivityForResult(starter, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Presets the result to OK; finish always replaces it with a value that depends on the
		// presenter.
		setResult(RESULT_OK);
		setupActivity();
	}

	@Override
	protected final ActivityPresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected final ProfileInfoView initPresenter() {
		return buildPresenter();
	}

	/**
	 * Both presenter hooks end here, and each call builds a new ProfileMePresenter after the base
	 * setup in super.initPresenter(). Every cast of getPresenter() to ProfileGameView in this
	 * class depends on that presenter type.
	 */
	private ProfileGameView buildPresenter() {
		super.initPresenter();
		return new ProfileMePresenter(this);
	}

	@Override
	protected final String getUserName() {
		return ((ProfileGameView) getPresenter()).getUserName();
	}

	@Override
	protected final void loadInitialData() {
		super.loadInitialData();
		((ProfileGameView) getPresenter()).refreshGames();
		// The game list stays hidden after the reload is requested; onUserGamesLoaded supplies its
		// data.
		userGameView.setVisibility(View.GONE);
	}

	@Override
	protected final void onPullRefreshed() {
		super.onPullRefreshed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ProfileGameView pPresenter = (ProfileGameView) getPresenter();
		// Each flag is cleared before its work runs, so one trigger causes exactly one refresh.
		if (navigatedToList) {
			navigatedToList = false;
			pPresenter.refreshGames();
		}

		// needRefresh is set after the avatar was opened in the photo browser. On return, the
		// header is redrawn only when the thumbnail URL (getGameTitle) is non-empty.
		if (needRefresh) {
			needRefresh = false;
			String url = pPresenter.getGameTitle();
			if (!TextUtils.isEmpty(url)) {
				onFollowResult(pPresenter.getSex(), pPresenter.getAvatarUrl(), url);
			}
		}
	}
	
	@Override
	protected final int getHeaderLayoutHeight() {
		// Fixed header height of 250 dp converted to pixels for the current screen density.
		return ScreenUtil.dpToPx(250.0f);
	}

	@Override
	protected final boolean isSelf() {
		return true;
	}

	@Override
	protected final void setupContentViews() {
		super.setupContentViews();

		View titleRight = findTitleViewById(R.layout.layout_profile_me_title_right);
		titleRight.findViewById(R.id.iv_title_bar_qrcode).setOnClickListener(this);
		titleRight.findViewById(R.id.iv_title_bar_edit).setOnClickListener(this);

		// 设置标题最大宽度
		int buttonWidth = 0;
		// measure(0, 0) passes an UNSPECIFIED spec, so the buttons report their natural width
		// before layout has run.
		titleRight.measure(0, 0);
		buttonWidth = titleRight.getMeasuredWidth();
		(titleBar != null ? titleBar.getTitleTextView() : null)
				.setMaxWidth(ScreenUtil.getScreenWidth() - (ScreenUtil.dpToPx(5.0f) + buttonWidth) * 2);
	}

	@Override
	public void finish() {
		// The caller receives OK only when the presenter reports isGameEnabled; otherwise it
		// receives CANCELED.
		setResult(((ProfileGameView) getPresenter()).isGameEnabled() ? RESULT_OK : RESULT_CANCELED);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_bar_qrcode: {
			IggAgent.getInstance().onEvent("04010005");
			PersonQRCodeActivity.startWithUserName(this, ((ProfileGameView) getPresenter()).getUserName());
			break;
		}
		case R.id.iv_title_bar_edit: {
			IggAgent.getInstance().onEvent("04010042");
			// Request 50 is handled in onActivityResult, which reloads the games and may refresh
			// the history.
			ProfileMeEditActivity.launchForResult(this, 50);
			break;
		}
		}
	}

	@Override
	protected final void onAvatarTap() {
		LogUtils.error(TAG, "click avatar");
		// false selects the avatar menu rather than the cover menu.
		showPhotoDialog(false);
	}
	
	@Override
	protected final void onEmptyAreaTap() {
		// Tapping empty header space opens the cover menu.
		showPhotoDialog(true);

		IggAgent.getInstance().onEvent("04010002");
	}

	/**
	 * 显示选择图片弹窗
	 * @param game true 时为封面，false 时为头像
	 */
	private void showPhotoDialog(boolean game) {

		ProfileGameView pPresenter = (ProfileGameView) getPresenter();
		int[] items = null;
		// For the cover, "view" is offered only when getGameDesc is non-empty. For the avatar,
		// both change options are always listed, and "view" is added only when an avatar URL
		// exists.
		if (game) {
			if (TextUtils.isEmpty(pPresenter.getGameDesc())) {
				items = new int[] { R.string.me_profile_txt_changecover };
			} else {
				items = new int[] { R.string.me_profile_txt_changecover, R.string.me_profile_txt_view };
			}
		} else {
			if (TextUtils.isEmpty(pPresenter.getAvatarUrl())) {
				items = new int[] { R.string.me_txt_avatar_custom, R.string.me_txt_avatar_official };
			} else {
				items = new int[] { R.string.me_txt_avatar_custom, R.string.me_txt_avatar_official, R.string.me_profile_txt_view };
			}
		}
		// Titles come from the same resource ids that the adapter receives as item ids, so
		// onItemClick can switch on those ids.
		String[] titles = new String[items.length];
		int k = 0;
		for (int item : items) {
			titles[k++] = getString(item);
		}
		ListAdapter2 adapter = new ListAdapter2(this, titles, items);
		// 列表项的 id 即为其文字资源 id
		DialogUtils.createListDialog(this, null, adapter, new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				switch ((int) id) {
				case R.string.me_txt_avatar_custom:
				case R.string.me_profile_txt_changecover:
					// Request code 90 marks a cover pick and 91 an avatar pick; onActivityResult
					// uses the code to send the result to handlePickedPhoto with the right flag.
					SelectAlbumActivity.startAlbumWithOptions(ProfileMeActivity.this, game ? 90 : 91, 1, true, true,
							false);
					if (game) {
						IggAgent.getInstance().onEvent("04010003");
					} else {
						IggAgent.getInstance().onEvent("04010101");
					}
					break;
				case R.string.me_txt_avatar_official:
					IggAgent.getInstance().onEvent("04010102");
					// Request 100 returns the chosen official avatar's source and thumbnail URLs.
					SelectGameAvatarActivity.launch(ProfileMeActivity.this, 100);
					break;
				case R.string.me_profile_txt_view:
					ProfileGameView pPresenter = (ProfileGameView) getPresenter();
					String[] sourceUrl = null;
					String[] thumbUrl = null;
					// For the cover, one URL serves as both thumbnail and source. For the avatar,
					// getGameTitle supplies the thumbnail.
					String iconType = "userHead";
					if (game) {
						sourceUrl = new String[] { pPresenter.getGameDesc() };
						thumbUrl = sourceUrl;
						iconType = "userCover";
					} else {
						sourceUrl = new String[] { pPresenter.getAvatarUrl() };
						thumbUrl = new String[] { pPresenter.getGameTitle() };
						// Makes onResume redraw the avatar once the viewer closes.
						needRefresh = true;
					}
					PhotoBrowserActivity.startWithPicType(ProfileMeActivity.this, 0, thumbUrl, sourceUrl, false, iconType);
					break;
				default:
					break;
				}
			}
		}).show();
	}

	// 更新头像或封面
	private void updatePhoto(String photoPath, boolean game) {
		// A missing or empty path, for example a crop result without one, is ignored.
		if (TextUtils.isEmpty(photoPath))
			return;

		ProfileGameView pPresenter = (ProfileGameView) getPresenter();
		// The cover and the avatar use different presenter checks. The waiting dialog appears only
		// when the check returns true, and the presenter's callbacks later hide it.
		if (game ? pPresenter.isGameNameValid(photoPath) : pPresenter.isGameUrlValid(photoPath)) {
			showWaitingDialog(true);
		}
	}

	private void handlePickedPhoto(boolean game) {
		String path = "";
		MediaPicker mediaPicker = MediaPicker.getInstance();
		// Only the first picked item is used. The shared picker is reset in both branches, so the
		// next pick starts empty.
		int size = mediaPicker.getCount();

		if (size > 0) {
			MediaItem item = mediaPicker.getItem(0);
			if (item != null)
				path = item.path;

			mediaPicker.reset();
			if (!game)
				LogUtils.error(TAG, "pick avatar: " + path);

			// A selection with no readable path shows a toast instead of starting the crop.
			if (TextUtils.isEmpty(path)) {
				ToastUtil.show(R.string.profile_msg_get_photo);
			} else {
				if (game) {
					CropImageActivity.startCoverCrop(this, 93, path, true);
				} else {
					LogUtils.error(TAG, "crop avatar");
					int cropWidth = 800;
					// Avatars are cropped at 800 px wide with request 94; covers use
					// startCoverCrop with request 93.
					CropImageActivity.startAvatarCrop(this, 94, path, cropWidth);
				}
			}
		} else {
			mediaPicker.reset();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only successful results are processed, but super is called for every result.
		if (resultCode == Activity.RESULT_OK) {
			String path;
			switch (requestCode) {
			case 91:
				// 选择头像
				handlePickedPhoto(false);
				break;
				
			case 94:
				// 裁剪头像
				path = intent.getStringExtra("key_ret_bmp_path");
				LogUtils.error(TAG, "cropped avatar: " + path);
				updatePhoto(path, false);
				break;
				
			case 90:
				// 选择封面
				handlePickedPhoto(true);
				break;

			case 93:
				updatePhoto(intent.getStringExtra("key_ret_bmp_path"), true);
				break;
				
			case 100:
				String sourceUrl = intent.getStringExtra("key_ret_sourceurl");
				String thumUrl = intent.getStringExtra("key_ret_thumburl");
				((ProfileGameView) getPresenter()).setGameInfo(sourceUrl, thumUrl);
				break;

			case 50:
				((ProfileGameView) getPresenter()).refreshGames();
				// The edit screen sets "base.info.changed" in its finish; history is reloaded only
				// when that flag is true.
				if (intent != null && intent.getBooleanExtra("base.info.changed", false)) {
					refreshHistory();
				}
				break;

			case 95:
				path = intent.getStringExtra("image_path");
				// A camera photo skips the album and goes straight to the same 800 px avatar crop
				// as a picked image.
				CropImageActivity.startAvatarCrop(this, 94, path, 800);
				LogUtils.error(TAG, "camera avatar: " + path);
				break;

			case 2099:
				((ProfileGameView) getPresenter()).clearGames();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public final void onFieldUpdated(String localFilePath, String bmpPath) {
		// The waiting dialog is hidden before the isFinishing check, so it never outlives the
		// activity.
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// The name is normalised before the title shows it together with the second value.
		String normalizeName = ContactLookup.normalizeName(localFilePath);
		if (titleBar != null && titleBar.getTitleTextView() != null) {
			titleBar.getTitleTextView().setTextWithIdentity(normalizeName, bmpPath);
		}
	}

	@Override
	public final void onGameSaved(int errorCode, String msg) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// The save's error code is shown as its message (0: saved, nothing shown).
		if (errorCode != 0) {
			ErrorMessages.showErrorToast(errorCode);
		}
	}

	@Override
	public final void onSexError(int errorCode) {
		// Same pattern as onGameSaved: a non-zero code is shown as an error toast, and 0 shows
		// nothing.
		showWaitingDialog(false);
		if (isFinishing())
			return;

		if (errorCode != 0) {
			ErrorMessages.showErrorToast(errorCode);
		}
	}

	@Override
	public final void onUserGamesLoaded(List<UserGameInfo> list) {
		userGameView.setUserGame(list);
	}

	@Override
	public final void onToggleResult(boolean isOpen) {
		// headerHolder may not exist yet, so the view is toggled only after the header has been
		// created.
		if (headerHolder != null) {
			headerHolder.talentView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public final void onNicknameError(String surname) {
		// An empty value shows the tip view in place of the live-notice text.
		if (TextUtils.isEmpty(surname)) {
			noticeLiveView.setVisibility(View.GONE);
			noticeTipView.setVisibility(View.VISIBLE);
		} else {
			noticeLiveView.setVisibility(View.VISIBLE);
			noticeTipView.setVisibility(View.GONE);
			noticeLiveView.setText(surname);
		}
	}

	@Override
	public final void onAvatarUpdated() {
		// The new avatar is on the account: the wait that updatePhoto started is over.
		showWaitingDialog(false);
	}

	@Override
	public final void showOriginalAvatar(int sex, String orgAvatarUrl) {
		// Passes null as the middle argument and supplies only the sex and the original avatar
		// URL.
		headerHolder.avatarView.setAutoAvatar(sex, null, orgAvatarUrl);
	}
}
