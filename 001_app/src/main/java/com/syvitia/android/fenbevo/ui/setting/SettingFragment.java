/*
 * Builds the personal settings screen. It inflates the layout, makes the fragment the click
 * listener for every tappable row, and shows points, coin balance, invite count, account id,
 * new-item markers and a grid of games. Data comes back through the RewardPresenter callback made
 * in createPresenter, which writes straight into the views found in onCreateView, so those
 * callbacks assume the views already exist. refreshUserInfo is the one refresh entry point:
 * onResume calls it while visible, onHiddenChanged when shown, and onActivityResult on RESULT_OK.
 * Most taps send an event id to IggAgent and open another activity, first clearing a marker if it
 * is showing.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.game.adapter.GameSettingAdapter;
import com.syvitia.android.fenbevo.ui.card.CardMainActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.UserGameFocusActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.RewardInviteCallback;
import com.syvitia.android.fenbevo.ui.setting.presenter.RewardPointsCallback;
import com.syvitia.android.fenbevo.ui.setting.presenter.RewardPresenter;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.balance.LiveBalanceActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.util.LiveStringUtils;

import java.util.List;

public class SettingFragment extends BaseSkinFragment implements View.OnClickListener{

	public NestedScrollView scrollView;
	public TextView noteText;
	private AvatarImageView avatarView;
	private OfficeTextView nickNameView;
	TextView pointsText;
	TextView inviteText;
	TextView coinsText;
    private TextView accountIdText;
    private TextView accountIdCopyText;
	/**
	 * Set from account info in refreshUserInfo and used both for the account id label and as the
	 * text copied by the copy button; it stays null until account info has loaded once.
	 */
	private String pcLinkId;
	private ImageView activityNewIcon;
	private View pointsNewDot;
	private View coinsNewDot;
	private View collectionNewDot;
    private TextView cardNewText;
	TextView connGameNewText;
	private View inviteNewDot;
	/**
	 * Last value from onFundBalance, kept so the coins row can hand it to LiveBalanceActivity; it
	 * stays 0 until the first balance arrives.
	 */
	float coinBalance;

	private RecyclerView gameRecyclerView;
	/**
	 * Created in onCreateView and filled by onGameListLoaded; after a load that changes it, the
	 * last item is an isAddGame placeholder.
	 */
	GameSettingAdapter gameAdapter;

	@Override
	protected ActivityPresenter createPresenter() {
		// This callback is how the presenter reaches the UI; onRefresh and onMomentCount are
		// empty, so those events change nothing on this screen.
		return new RewardPresenter(new RewardPresenter.RewardCallback() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onUserPoints(GetUserPointsResponse response) {
				// Shown through String.valueOf, without the number formatting used for the coin
				// balance.
				pointsText.setText(String.valueOf(response.iUserAvailablePoints));
			}

			@Override
			public void onMomentCount(int activityCount, int customCount, int collectionCount, boolean pointsRefreshed) {
			}

			@Override
			public void onBindGameHint(boolean hasHint) {
				// GONE rather than INVISIBLE, so the label takes no space when there is no hint.
				if (hasHint) {
					connGameNewText.setVisibility(View.VISIBLE);
				} else {
					connGameNewText.setVisibility(View.GONE);
				}
			}

            @Override
            public void onFundBalance(float balance) {
                // Stored before display so a later tap on the coins row opens the balance screen
                // with this value.
                coinBalance = balance;
                coinsText.setText(LiveStringUtils.getNumberFormat(balance));
            }

            @Override
            public void onFundError(int errCode, String errMsg) {
                // On error the coins text is left as it was, and only a toast is shown.
                LiveErrorHelper.showErrorToast(errCode,errMsg);
            }

			@Override
			public void onInviteStats(GetInviteStatsResponse response) {
				inviteText.setText(String.valueOf(response.iInviteeTotalCount));
			}

			@Override
			public void onInviteCodeFound(final String inviteCode) {
				// A null or empty code does nothing; otherwise the invite-first flag is cleared
				// and a dialog shows with the code in its message.
				if (inviteCode != null && !TextUtils.isEmpty(inviteCode)) {
					IggAgent.getInstance().onEvent("04090301");
					InviteManager.setInviteFirst(getSafeActivity(), false);
					String tips = getString(R.string.me_invite_txt_autoguildtips, inviteCode);
					// Only OK has a listener, since cancel gets null; OK dismisses the dialog,
					// opens the invite screen and saves the code through InviteManager.
					DialogUtils.createNoticeDialog(getSafeActivity(), tips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							IggAgent.getInstance().onEvent("04090302");
							dialog.dismiss();
							MyInviteActivity.start(getSafeActivity());
							InviteManager.saveMyInviteCode(getSafeActivity(), inviteCode);
						}
					}, null).show();
				}
			}

			@Override
			public void onGameListLoaded(List<UserGameInfo> data) {
                // When getSafeActivity returns null the adapter is left untouched.
                if (getSafeActivity() == null) {
                    return;
                }
				// A null or empty list leaves only the add-game placeholder. A list that differs
				// from getItems() replaces the items, and the placeholder is added after it, so
				// games A and B give A, B, placeholder. An equal list changes nothing.
				if (data == null || data.isEmpty()) {
                    UserGameInfo addGame = new UserGameInfo();
                    addGame.isAddGame = true;
					gameAdapter.clear();
					gameAdapter.addItem(addGame);
				} else if (!gameAdapter.getItems().equals(data)) {
					gameAdapter.setItems(data);
                    UserGameInfo addGame = new UserGameInfo();
                    addGame.isAddGame = true;
					gameAdapter.addItem(addGame);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before super.onCreateView and before inflation, so whatever it sets on the context
		// applies to this layout.
		MingleConfig.applyLanguage(getContext());

		// The view from the superclass is not used; the layout inflated below is what this method
		// returns.
		super.onCreateView(inflater, container, savedInstanceState);

		View viewFragment = inflater.inflate(R.layout.fragment_setting, container, false);
		scrollView = (NestedScrollView) viewFragment.findViewById(R.id.setting_scrollview);
		noteText = (TextView) viewFragment.findViewById(R.id.tv_note_1);
        // Starts hidden; refreshUserInfo decides whether the email note shows.
        noteText.setVisibility(View.GONE);

		// Every row registers this fragment, and onClick routes each tap by view id.
		noteText.setOnClickListener(this);
        viewFragment.findViewById(R.id.rl_conn_game).setOnClickListener(this);
        viewFragment.findViewById(R.id.rl_collection).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_profile).setOnClickListener(this);
		viewFragment.findViewById(R.id.iv_qrcode_me).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_activity).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_mypoints).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_mycoins).setOnClickListener(this);
        viewFragment.findViewById(R.id.tv_account_id_copy).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_myinvite).setOnClickListener(this);
		viewFragment.findViewById(R.id.rl_mycard).setOnClickListener(this);
		viewFragment.findViewById(R.id.layout_settting_focus_game_title).setOnClickListener(this);

		pointsText = (TextView) viewFragment.findViewById(R.id.tv_mypoints);
		coinsText = (TextView) viewFragment.findViewById(R.id.tv_mycoins);
        accountIdText = (TextView) viewFragment.findViewById(R.id.tv_account_id);
        accountIdCopyText = (TextView) viewFragment.findViewById(R.id.tv_account_id_copy);
		gameRecyclerView = (RecyclerView) viewFragment.findViewById(R.id.game_rv);
        pointsNewDot = viewFragment.findViewById(R.id.iv_mypoints_new);
        // All markers start GONE. refreshNewDots later sets the points, collection and activity
        // markers, while cardNewText and inviteNewDot are only hidden here.
        pointsNewDot.setVisibility(View.GONE);
		coinsNewDot = viewFragment.findViewById(R.id.iv_mycoins_new);
		coinsNewDot.setVisibility(View.GONE);
        collectionNewDot = viewFragment.findViewById(R.id.iv_collection_new);
        collectionNewDot.setVisibility(View.GONE);
        activityNewIcon = (ImageView) viewFragment.findViewById(R.id.iv_activity_new);
		activityNewIcon.setVisibility(View.GONE);

		nickNameView = (OfficeTextView) viewFragment.findViewById(R.id.tv_nickName);
		avatarView = (AvatarImageView) viewFragment.findViewById(R.id.iv_avatar);
		inviteText = (TextView) viewFragment.findViewById(R.id.tv_myinvite);
		inviteNewDot = viewFragment.findViewById(R.id.iv_myinvite_new);
		inviteNewDot.setVisibility(View.GONE);

		gameAdapter = new GameSettingAdapter(getSafeActivity(), skinHost);
		// Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
		// scrolling on its own; the grid has four columns.
		gameRecyclerView.setNestedScrollingEnabled(false);
		gameRecyclerView.setLayoutManager(new GridLayoutManager(getSafeActivity(), 4));
		gameRecyclerView.setAdapter(gameAdapter);

		cardNewText = (TextView) viewFragment.findViewById(R.id.tv_mycard_new);
		cardNewText.setVisibility(View.GONE);

		connGameNewText = (TextView) viewFragment.findViewById(R.id.iv_conn_game_new);
		connGameNewText.setVisibility(View.GONE);

		return viewFragment;
	}

    public void refreshUserInfo() {
		// nickNameView is null until onCreateView has run, so a refresh that arrives earlier does
		// nothing.
		if (nickNameView != null) {
			RewardPresenter presenter = (RewardPresenter) getPresenter();
			AccountInfo accountInfo = RewardPresenter.getAccountInfo();
			if (accountInfo != null) {
				pcLinkId = accountInfo.getPcLinkId();
				nickNameView.setTextWithIdentity(accountInfo.getNickName(), accountInfo.getUserName());
				avatarView.setAutoAvatar(accountInfo.getSex(),
                        accountInfo.getPcSmallHeadImgUrl(), accountInfo.getPcBigHeadImgUrl());
                accountIdText.setText(getResources().getString(R.string.setting_txt_user_name, pcLinkId));

				// The note shows when no email is bound or when a pending email exists. A bound
				// email with an empty pending one hides it, and any pending email shows it even if
				// one is bound.
				if (TextUtils.isEmpty(accountInfo.getBindEmail()) || !TextUtils.isEmpty(accountInfo.getPendingEmail())) {
					noteText.setVisibility(View.VISIBLE);
				} else {
					noteText.setVisibility(View.GONE);
				}
			}
			// Markers and the fetches below run even when account info is null; each fetch is
			// given the presenter and its api recycler.
			refreshNewDots();
			//获取积分余额
                CoreModuleHolder.getInstance().getPointsManager().getUserPoints(
                        new RewardPointsCallback(presenter, presenter.getApiRecycler()));
            presenter.fetchFundBalance();
			CoreModuleHolder.getInstance().getInviteManager();
			InviteManager.getInviteStats(0, new RewardInviteCallback(presenter, presenter.getApiRecycler()));

			// The current user's entry in the presenter's game list is marked selected before
			// checkBindGameHint, whose answer arrives in onBindGameHint.
			AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
			if (account != null && !TextUtils.isEmpty(account.getUserName())) {
				presenter.gameListModel.setGameSelected(account.getUserName() , true);
			}
			presenter.checkBindGameHint();
		}
    }

	@Override
	public void onResume() {
		super.onResume();

		// Skipped while hidden, because onHiddenChanged refreshes when the fragment becomes
		// visible.
		if (!isHidden()) {
			refreshUserInfo();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden == false) {
			refreshUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
        // Captured once for the cases that use it; the other cases call getSafeActivity again.
        FragmentActivity activity = getSafeActivity();
		switch (v.getId()) {
		case R.id.iv_avatar:
			// The avatar and the profile row open the same own-profile screen with 91; only the
			// row sends an event.
			ProfileRouter.openOwnProfile(activity, 91);
			break;
		case R.id.rl_profile:
			ProfileRouter.openOwnProfile(activity, 91);
			IggAgent.getInstance().onEvent("04010001");
			break;
		case R.id.tv_note_1:
			SendVerifyEmailActivity.openVerifyEmail(activity);
			break;
		case R.id.rl_qrcode:
			CaptureActivity.start(activity, false);
			break;
        case R.id.tv_account_id_copy:
        {
            IggAgent.getInstance().onEvent("04010047");
            // Copies pcLinkId as set by the last refreshUserInfo, then the success toast follows
            // unconditionally.
            ClipboardUtils.copyToClipboard(getSafeActivity(), pcLinkId);
            ToastUtil.show(getString(R.string.chat_link_post_succeed_txt));
        }
        break;
		case R.id.iv_qrcode_me:
			AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
			// Without account info the tap does nothing.
			if (accountInfo != null) {
				PersonQRCodeActivity.startWithUserName(getSafeActivity(), accountInfo.getUserName());
			}
			break;
		case R.id.layout_settting_focus_game_title:
			UserGameFocusActivity.start(getSafeActivity(), false);
			break;
        case R.id.rl_conn_game:
            ManualBindGamesActivity.start(getSafeActivity());
            break;
		case R.id.rl_myinvite:
			IggAgent.getInstance().onEvent("04090001");
			MyInviteActivity.start(getSafeActivity());
			break;
		case R.id.rl_mypoints:
			IggAgent.getInstance().onEvent("04020501");

			// Cleared only while the marker is visible: the item is marked read, then
			// refreshNewDots asks again so the dot matches the new state before the points screen
			// opens.
			if (pointsNewDot.getVisibility() == View.VISIBLE) {
				CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(15000015L);
				refreshNewDots();
			}

			MyPointsActivity.start(activity);

			break;
		case R.id.rl_mycoins:
			// Passes the cached balance, which is 0 if no balance has arrived yet.
			LiveBalanceActivity.start(getSafeActivity(), coinBalance);
			break;
		case R.id.rl_activity: {
			IggAgent.getInstance().onEvent("04020253");
			// Same pattern as the points row, but the marker is cleared through the presenter's
			// deleteBind.
			if (activityNewIcon.getVisibility() == View.VISIBLE) {
				((RewardPresenter) getPresenter()).deleteBind(15000011L);
				refreshNewDots();
			}
			MyActivitiesActivity.start(activity);
		}
		break;
        case R.id.rl_collection:
            // Marked read through the Dravavik manager with the same id refreshNewDots checks for
            // this marker.
            if (collectionNewDot.getVisibility() == View.VISIBLE) {
                CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(15000017L);
                refreshNewDots();
            }
            IggAgent.getInstance().onEvent("04020524");
            CollectionActivity.launch(getSafeActivity());
		    break;
		case R.id.rl_mycard:
			IggAgent.getInstance().onEvent("04020800");
			CardMainActivity.start(getSafeActivity());
			break;
		default:
			break;
		}
	}

	/**
	 * Each marker follows presenter.isGameBound for its own id: points 15000015, collection
	 * 15000017, activity 15000011. These are the same ids the matching taps in onClick clear.
	 */
	public void refreshNewDots() {
		RewardPresenter presenter = (RewardPresenter)getPresenter();
		boolean binded = presenter.isGameBound(15000015L);
		if (binded) {
			pointsNewDot.setVisibility(View.VISIBLE);
		} else {
			pointsNewDot.setVisibility(View.GONE);
		}

        if (presenter.isGameBound(15000017L)) {
            collectionNewDot.setVisibility(View.VISIBLE);
        } else {
            collectionNewDot.setVisibility(View.GONE);
        }

        if (presenter.isGameBound(15000011L)) {
            activityNewIcon.setVisibility(View.VISIBLE);
        } else {
            activityNewIcon.setVisibility(View.GONE);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a started activity triggers a full refresh whatever the requestCode;
		// other result codes leave the screen as it is.
		if (resultCode == Activity.RESULT_OK) {
			refreshUserInfo();
		}
	}
}
