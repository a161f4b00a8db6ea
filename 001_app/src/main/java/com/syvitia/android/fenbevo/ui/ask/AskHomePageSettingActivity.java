/*
 * Settings screen for the question home page. It offers entries to the followed-games and language
 * screens, and shows a row of up to six game avatars for the topics the presenter loads. onCreate
 * sizes the avatars and their spacing from the screen width. onTopicListLoaded then uses those
 * values to rebuild the row each time the list arrives.
 */
package com.syvitia.android.fenbevo.ui.ask;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.ask.contract.TopicListView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskTopicPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.util2.ScreenUtil;

import java.util.List;

public class AskHomePageSettingActivity extends BaseActivity implements
		View.OnClickListener, TopicListView.TopicListCallback {
	/**
	 * These values are static and shared. avatarSize is overwritten from a dimension resource in
	 * onCreate. avatarSpacing keeps whatever an earlier instance computed when the current width
	 * leaves no room.
	 */
	private static int maxAvatarCount = 6;
	private static int avatarSize = 48;
	private static int avatarSpacing = 0;
	private LinearLayout gameListLayout;
	private TextView filterGameText;
	private TextView filterLanguageText;

	@Override
	protected final ActivityPresenter createPresenter() {
		return new AskTopicPresenter(this);
	}

	public static void start(Context context, int requestCode) {
		Intent intent = new Intent(context, AskHomePageSettingActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ask_home_page_setting);

		setTitle(R.string.screenrec_txt_settings);
		setBackFinish();
		gameListLayout = (LinearLayout) findViewById(R.id.layout_game_list);
		gameListLayout.setVisibility(View.GONE);
		filterGameText = (TextView) findViewById(R.id.tv_filter_game);
		filterLanguageText = (TextView) findViewById(R.id.tv_filter_language);

		findViewById(R.id.ll_filter_game).setOnClickListener(this);
		filterLanguageText.setOnClickListener(this);

		avatarSize = (int) getResources().getDimension(R.dimen.listitem_avatar_normal_size);

		// Computes the width left after six avatars and 12dp of margin on each side, then splits
		// it over the five gaps. Example: width 1080, avatar 144 and 12dp = 36 give 1080 - 864 -
		// 72 = 144, so spacing is 144 / 5 = 28.
		int surplusWidth = ScreenUtil.getScreenWidth() - avatarSize
				* maxAvatarCount - ScreenUtil.dpToPx(12.0F) * 2;
		if (surplusWidth > 0) {
			avatarSpacing = surplusWidth / (maxAvatarCount - 1);
		}

		((TopicListView) getPresenter()).loadTopicList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((TopicListView) getPresenter()).loadTopicList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_filter_game:
				IGGAgent.getInstance().onEvent("04020606");
				AskFollowGamesActivity.start(this);
				break;
			case R.id.tv_filter_language:
				IGGAgent.getInstance().onEvent("04020613");
				AskLanguageActivity.launch(this, 0, true);
				break;
		}
	}

	@Override
	public final void onTopicListLoaded(List<AskTopicEntity> list) {
		// A null or empty list leaves the row as it was, which is hidden on the first load.
		if (list != null && list.size() > 0) {
			gameListLayout.setVisibility(View.VISIBLE);
			// Cleared before adding, so repeated loads do not stack avatars.
			gameListLayout.removeAllViews();
			int count = Math.min(list.size(), maxAvatarCount);
			for (int i = 0; i < count; ++i) {
				AvatarImageView avatarImageView = new AvatarImageView(this);
				AskTopicEntity entity = list.get(i);
				// A topic with this id gets a bundled image instead of a loaded game head.
				if (entity.getITopicId() == 1000000000) {
					avatarImageView.setImageResource(R.drawable.ic_answers_integrated);
				} else {
					avatarImageView.loadAvatarWithType(entity.getPcSmallGameHeadImg(), R.drawable.game_default_head);
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
				// Only avatars after the first get the spacing, so the gaps fall between avatars.
				if (i != 0) {
					RtlHelper.setLeftMargin(layoutParams, avatarSpacing);
				}
				gameListLayout.addView(avatarImageView, layoutParams);
			}
		}
	}

}
